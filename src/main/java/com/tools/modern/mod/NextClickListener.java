/*
 * Moves from the next screen on to the install screen. It shows an interstitial first when ads are
 * active and none has been launched yet.
 */
package com.tools.modern.mod;

import android.view.View;

class NextClickListener implements View.OnClickListener {
  final NextActivity activity;

  NextClickListener(final NextActivity nextActivity) {
    this.activity = nextActivity;
  }

  @Override
  public void onClick(View view) {
    if (!activity.launched && SplashActivity.entity != null && SplashActivity.entity.isActiveAds()) {
      try {
        // If the index lookup or the ad call throws, the install screen opens without an ad.
        activity.showAd(activity.interstitialNetworks[activity.interstitialIndex]);
      } catch (Exception e) {
        activity.openInstallActivity();
      }
    } else {
      activity.openInstallActivity();
    }
  }
}
