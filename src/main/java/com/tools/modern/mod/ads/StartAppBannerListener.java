/*
 * Passes StartApp banner load failures to the provider's callback as onAdFailed; received and
 * click events are ignored.
 */
package com.tools.modern.mod.ads;

import android.view.View;

import com.startapp.android.publish.ads.banner.BannerListener;

class StartAppBannerListener implements BannerListener{

    final StartAppProvider provider;

    StartAppBannerListener(StartAppProvider provider) {
        this.provider=provider;
    }

    /**
     * A banner that loads successfully triggers no callback, matching the other networks' banner
     * listeners.
     */
    @Override
    public void onReceiveAd(View view) {

    }

    @Override
    public void onFailedToReceiveAd(View view) {
        provider.callback.onAdFailed();
    }

    @Override
    public void onClick(View view) {

    }
}
