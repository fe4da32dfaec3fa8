/*
 * Rate button on the main screen. It builds a market link from this app's package name and hands
 * it to whatever activity handles that view intent.
 */
package com.tools.modern.mod;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MainRateClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainRateClickListener(final MainActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      final Uri marketUri = Uri.parse("market://details?id=" +
              activity.getPackageName());
      final Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
      activity.startActivity(marketIntent);
    }
}
