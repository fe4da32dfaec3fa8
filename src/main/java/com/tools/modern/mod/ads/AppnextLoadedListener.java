package com.tools.modern.mod.ads;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdLoaded;

/**
 * Reports a loaded Appnext interstitial as onAdLoaded, ignoring both the string argument and the
 * creative type.
 */
class AppnextLoadedListener implements OnAdLoaded {

    final AppnextProvider provider;

    AppnextLoadedListener(AppnextProvider provider) {
        this.provider=provider;
    }

        @Override
        public void adLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {
            provider.callback.onAdLoaded();
        }
}
