/*
 * Wraps AdMob so an interstitial can be loaded by unit id and shown once ready, and hands out
 * smart-size banners. Interstitial events reach the inherited callback through
 * AdmobInterstitialListener and banner failures through AdmobBannerListener.
 */
package com.tools.modern.mod.ads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobProvider extends AdProvider {

    private InterstitialAd interstitial;

    @Override
    public void load(Activity activity,String id) {
        // Each call builds a fresh interstitial that replaces the previous one, so show() only
        // ever acts on the most recent load.
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(id);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdmobInterstitialListener(this));
    }

    @Override
    public void show(){

        // show only once the interstitial has loaded
        if (interstitial != null && interstitial.isLoaded())
            interstitial.show();

    }

    /**
     * Returns a banner configured with size, unit id and listener but no ad request, so nothing is
     * fetched by this method.
     */
    public View createBanner(Activity activity,String id){
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(id);
        adView.setAdListener(new AdmobBannerListener(this));

        return adView;

    }
}
