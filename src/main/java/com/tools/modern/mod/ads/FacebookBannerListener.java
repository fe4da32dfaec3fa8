/*
 * Reports Audience Network banner errors to the provider's callback as onAdFailed; load, click and
 * impression events deliberately do nothing.
 */
package com.tools.modern.mod.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class FacebookBannerListener implements AdListener{

    final FacebookProvider provider;

    FacebookBannerListener(FacebookProvider provider) {
        this.provider=provider;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        provider.callback.onAdFailed();

    }

    /**
     * Banner success has no matching callback method, so it is not forwarded.
     */
    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
