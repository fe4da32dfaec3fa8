/*
 * Reports StartApp interstitial load results to the provider's callback: a received ad becomes
 * onAdLoaded and a failure becomes onAdError.
 */
package com.tools.modern.mod.ads;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

class StartAppAdListener implements AdEventListener {

    final StartAppProvider provider;

    StartAppAdListener(StartAppProvider provider) {
        this.provider=provider;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        provider.callback.onAdLoaded();
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        provider.callback.onAdError();
    }
}
