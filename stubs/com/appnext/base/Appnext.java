// Stand-in for the Appnext SDK, which can't be had here (see README.md): only the members this
// app calls. Loads report later on the main thread; an empty placement id fails to load.
package com.appnext.base;

import android.content.Context;

public class Appnext {
    /** The stand-in needs no set-up: its ads answer without a server. */
    public static void init(Context context) {
    }
}
