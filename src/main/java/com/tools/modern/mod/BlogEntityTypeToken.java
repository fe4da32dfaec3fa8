/*
 * Supplies Gson with the full generic type of BlogEntity so the downloaded configuration JSON can
 * be parsed into it.
 */
package com.tools.modern.mod;

import com.google.gson.reflect.TypeToken;
import com.tools.modern.mod.model.BlogEntity;

class BlogEntityTypeToken extends TypeToken<BlogEntity> {
  BlogEntityTypeToken() {
  }
}
