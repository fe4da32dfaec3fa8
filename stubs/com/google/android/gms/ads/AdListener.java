// Stand-in for the Google Mobile Ads SDK, which can't be had here (see README.md): only the
// members this app calls. Loads report later on the main thread; an empty ad unit id fails to
// load.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
