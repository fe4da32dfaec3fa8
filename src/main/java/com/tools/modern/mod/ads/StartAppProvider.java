/*
 * Wraps StartApp: load initialises the SDK with the given id, builds an interstitial and loads it
 * with StartAppAdListener, and show() displays it with StartAppDisplayListener once it is ready.
 * Banners come from the same SDK setup, with failures reported through StartAppBannerListener.
 */
package com.tools.modern.mod.ads;

import android.app.Activity;
import android.view.View;

import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class StartAppProvider extends AdProvider {

    private StartAppAd interstitial;
    @Override
    public void load(Activity activity, String id) {
        // The id is passed as the SDK's app id, and createBanner repeats this initialisation, so
        // either method can be called first.
        StartAppSDK.init(activity, id,true);
        interstitial = new StartAppAd(activity);
        // The load listener is passed straight to loadAd, so load results arrive through
        // StartAppAdListener rather than a setter.
        interstitial.loadAd(new StartAppAdListener(this));
    }


    public View createBanner(Activity activity, String id) {
        StartAppSDK.init(activity, id, true);
        BannerStandard banner = new Banner(activity);
        banner.setBannerListener(new StartAppBannerListener(this));
        return banner;
    }

    @Override
    public void show() {
        // Display events, including hiding, are wired only at show time through
        // StartAppDisplayListener.
        if (interstitial.isReady()) {
            interstitial.showAd(new StartAppDisplayListener(this));
        }
    }
}
