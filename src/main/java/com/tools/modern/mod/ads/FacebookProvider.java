/*
 * Wraps Audience Network so an interstitial can be loaded by placement id and shown once loaded,
 * and provides 50-height banners. Interstitial events reach the inherited callback through
 * FacebookInterstitialListener and banner errors through FacebookBannerListener.
 */
package com.tools.modern.mod.ads;

import android.app.Activity;
import android.view.View;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

public class FacebookProvider extends AdProvider {

    private InterstitialAd interstitial;

    @Override
    public void load(Activity activity, String id) {
        // Each call replaces the previous interstitial and requests an ad straight away.
        interstitial = new InterstitialAd(activity, id);
        interstitial.loadAd();
        interstitial.setAdListener(new FacebookInterstitialListener(this));
    }

    public View createBanner(Activity activity, String id) {
        // Unlike the other providers' banners, this one starts its request before it is returned.
        AdView adView = new AdView(activity, id, AdSize.BANNER_HEIGHT_50);
        adView.loadAd();
        adView.setAdListener(new FacebookBannerListener(this));

        return adView;
    }

    @Override
    public void show() {
        if (interstitial != null && interstitial.isAdLoaded())
            interstitial.show();

    }

}
