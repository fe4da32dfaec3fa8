/*
 * Base for each ad network: subclasses load and show an interstitial by unit id and report events
 * through the shared callback.
 */
package com.tools.modern.mod.ads;

import android.app.Activity;

import com.tools.modern.mod.model.BlogDownloadCallback;

public abstract class AdProvider {

    /**
     * Each listener reads this field when its event fires, so it must be non-null by then.
     */
    public BlogDownloadCallback callback = null;

    public abstract void load(Activity activity, String id);

    public abstract void show();
}
