package com.tools.modern.mod.ads;

import com.appnext.core.callbacks.OnAdClosed;

/**
 * Tells the provider's callback that an Appnext interstitial was closed, by calling onAdClosed.
 */
class AppnextClosedListener implements OnAdClosed {

    final AppnextProvider provider;

    AppnextClosedListener(AppnextProvider provider) {
        this.provider=provider;
    }

    @Override
    public void onAdClosed() {
       provider.callback.onAdClosed();
    }
}
