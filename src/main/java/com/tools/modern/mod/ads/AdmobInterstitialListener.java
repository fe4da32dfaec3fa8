/*
 * Maps AdMob interstitial events onto the provider's callback: a load failure becomes onAdError, a
 * successful load onAdLoaded, and a close onAdClosed.
 */
package com.tools.modern.mod.ads;

import com.google.android.gms.ads.AdListener;

class AdmobInterstitialListener extends AdListener {

    /**
     * The callback is looked up on this provider for each event, so a later reassignment still
     * receives events.
     */
    final AdmobProvider provider;

    AdmobInterstitialListener(AdmobProvider provider) {
        this.provider=provider;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
       super.onAdFailedToLoad(errorCode);
       provider.callback.onAdError();
    }

    // Interstitial loaded
    @Override
    public void onAdLoaded() {
       provider.callback.onAdLoaded();
    }

    // Interstitial closed
    @Override
    public void onAdClosed() {
        provider.callback.onAdClosed();
    }
}
