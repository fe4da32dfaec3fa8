/*
 * Records MAPA as the main screen's choice. Then it shows an interstitial first when ads are
 * active and none has been launched yet, and otherwise opens the next screen straight away.
 */
package com.tools.modern.mod;

import android.view.View;

class MapMenuClickListener implements View.OnClickListener {
  final MainActivity activity;

  MapMenuClickListener(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.launchOption = "MAPA";
    // With no parsed configuration, entity is null and the ad step is skipped.
    if (!activity.launched && SplashActivity.entity != null && SplashActivity.entity.isActiveAds()) {
      try {
        // If showing the ad throws, the tap still leads to the next screen.
        activity.showAd(activity.interstitialNetworks[activity.interstitialIndex]);
      } catch (Exception e) {
        activity.openNextActivity();
      }
    } else {
      activity.openNextActivity();
    }
  }
}
