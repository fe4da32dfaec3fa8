/*
 * Passes AdMob banner load failures to the owning provider's callback as onAdFailed, after the
 * base listener's handling.
 */
package com.tools.modern.mod.ads;

import com.google.android.gms.ads.AdListener;

class AdmobBannerListener extends AdListener {

    final AdmobProvider provider;

    AdmobBannerListener(AdmobProvider provider) {
        this.provider=provider;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        provider.callback.onAdFailed();
    }
}
