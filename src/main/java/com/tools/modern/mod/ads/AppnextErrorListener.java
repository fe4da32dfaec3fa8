package com.tools.modern.mod.ads;

import com.appnext.core.callbacks.OnAdError;

/**
 * Turns any Appnext interstitial error into onAdError on the provider's callback, ignoring the
 * error text.
 */
class AppnextErrorListener implements OnAdError {

    final AppnextProvider provider;

    AppnextErrorListener(AppnextProvider provider) {
        this.provider=provider;
    }

        @Override
        public void adError(String error) {
            provider.callback.onAdError();
        }
}
