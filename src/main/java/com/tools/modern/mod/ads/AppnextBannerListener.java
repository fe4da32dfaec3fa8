/*
 * Passes Appnext banner errors to the owning provider's callback as onAdFailed, after the base
 * listener has handled them.
 */
package com.tools.modern.mod.ads;

import com.appnext.banners.BannerListener;
import com.appnext.core.AppnextError;

class AppnextBannerListener extends BannerListener {

    final AppnextProvider provider;

    AppnextBannerListener(AppnextProvider provider) {
        this.provider=provider;
    }

    @Override
    public void onError(AppnextError appnextError) {
        super.onError(appnextError);
        provider.callback.onAdFailed();
    }
}
