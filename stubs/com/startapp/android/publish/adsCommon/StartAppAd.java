// Stand-in for the StartApp SDK, which can't be had here (see README.md): only the members
// this app calls. Loads report later on the main thread; with an empty app id given to
// StartAppSDK.init, they fail.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    private boolean loaded;

    public StartAppAd(Context context) {
    }

    /** The stand-in has no splash ad to turn off. */
    public static void disableSplash() {
    }

    /** The stand-in shows no ad on Back; the caller then leaves the screen as usual. */
    public static void onBackPressed(Context context) {
    }

    public void loadAd(AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = !TextUtils.isEmpty(StartAppSDK.getAppId());
            if (loaded) listener.onReceiveAd(this);
            else listener.onFailedToReceiveAd(this);
        });
    }

    public boolean isReady() {
        return loaded;
    }

    /** Shows a loaded ad once: it reports displayed, then hidden. */
    public boolean showAd(AdDisplayListener listener) {
        if (!loaded) return false;
        loaded = false;
        // No ad appears here: both events fire together, whereas a real StartApp ad stays on
        // screen until the user closes it.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.adDisplayed(this);
            listener.adHidden(this);
        });
        return true;
    }
}
