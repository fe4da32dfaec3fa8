// Stand-in for the Appnext SDK, which can't be had here (see README.md): only the members this
// app calls. Loads report later on the main thread; an empty placement id fails to load.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class Interstitial {
    private final String placementId;
    private OnAdError onAdError;
    private OnAdLoaded onAdLoaded;
    private OnAdClosed onAdClosed;
    private boolean loaded;

    public Interstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        this.onAdError = callback;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        this.onAdLoaded = callback;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        this.onAdClosed = callback;
    }

    public void loadAd() {
        // Loads without any request and succeeds for any non-empty id, unlike the Appnext SDK,
        // which fetches an ad from its servers.
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = !TextUtils.isEmpty(placementId);
            if (loaded && onAdLoaded != null) onAdLoaded.adLoaded(placementId, AppnextAdCreativeType.STATIC);
            if (!loaded && onAdError != null) onAdError.adError("No placement id");
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows a loaded ad once: it reports closed when the user leaves it. */
    public void showAd() {
        if (!loaded) return;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onAdClosed != null) onAdClosed.onAdClosed();
        });
    }
}
