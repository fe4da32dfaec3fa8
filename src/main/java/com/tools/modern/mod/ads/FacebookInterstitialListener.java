/*
 * Maps Audience Network interstitial events onto the provider's callback: load success to
 * onAdLoaded, error to onAdError, dismissal to onAdClosed; display, click and impression are
 * ignored.
 */
package com.tools.modern.mod.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class FacebookInterstitialListener implements InterstitialAdListener {

    final FacebookProvider provider;

    FacebookInterstitialListener(FacebookProvider provider) {
        this.provider=provider;
    }

    @Override
    public void onAdLoaded(Ad ad) {
       provider.callback.onAdLoaded();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
      // Only this event catches and logs exceptions from the callback, including one thrown
      // because no callback is set; the other events let such exceptions propagate.
      try{ provider.callback.onAdError();
      }catch (Exception e){
          e.printStackTrace();
      }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    /**
     * Closing is reported on dismissal, not on display, so callers learn when the user has left
     * the ad.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        provider.callback.onAdClosed();
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
