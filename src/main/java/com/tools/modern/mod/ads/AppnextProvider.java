/*
 * Wraps Appnext so an interstitial can be loaded by placement id and shown once loaded, and
 * supplies standard banners. The SDK is initialised on each load, and error, loaded and closed
 * events reach the inherited callback through three small listener classes.
 */
package com.tools.modern.mod.ads;

import android.app.Activity;
import android.view.View;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.banners.BaseBannerView;
import com.appnext.base.Appnext;

public class AppnextProvider extends AdProvider {

    private Interstitial interstitial;

    @Override
    public void load(Activity activity,String id) {
        // Initialisation runs on every load, before the interstitial object that depends on it is
        // created.
        Appnext.init(activity);
        interstitial = new Interstitial(activity, id);
        interstitial.loadAd();
        interstitial.setOnAdErrorCallback(new AppnextErrorListener(this));
        interstitial.setOnAdLoadedCallback(new AppnextLoadedListener(this));
        interstitial.setOnAdClosedCallback(new AppnextClosedListener(this));
    }

    @Override
    public void show(){

        // Before any load() the interstitial is null, so this does nothing; the same holds while
        // an ad is still loading.
        if (interstitial != null && interstitial.isAdLoaded())
            interstitial.showAd();

    }

    /**
     * Returns a banner set up with placement id, standard size and listener but not loaded; its
     * errors go to callback.onAdFailed.
     */
    public View createBanner(Activity activity,String id){
        BaseBannerView bannerView = new BannerView(activity);
        bannerView.setPlacementId(id);
        bannerView.setBannerSize(BannerSize.BANNER);
        bannerView.setBannerListener(new AppnextBannerListener(this));

        return bannerView;
    }
}
