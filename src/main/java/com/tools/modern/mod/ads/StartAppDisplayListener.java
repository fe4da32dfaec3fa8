/*
 * Reports a StartApp interstitial being hidden as onAdClosed on the provider's callback; display,
 * click and not-displayed events are ignored.
 */
package com.tools.modern.mod.ads;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

class StartAppDisplayListener implements AdDisplayListener {

    final StartAppProvider provider;

    StartAppDisplayListener(StartAppProvider provider) {
        this.provider=provider;
    }
    /**
     * Hiding is the only display event forwarded, so adNotDisplayed produces no callback at all.
     */
    @Override
    public void adHidden(Ad ad) {
        provider.callback.onAdClosed();
    }

    @Override
    public void adDisplayed(Ad ad) {

    }

    @Override
    public void adClicked(Ad ad) {

    }

    @Override
    public void adNotDisplayed(Ad ad) {

    }
}
