/*
 * Dialog button that opens this app's own store listing. The market link is built from the package
 * name of the running application.
 */
package com.tools.modern.mod;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class InstallRateListener implements DialogInterface.OnClickListener {
  final InstallActivity activity;

  InstallRateListener(final InstallActivity installActivity) {
    this.activity = installActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int id) {
    Uri marketUri = Uri.parse("market://details?id=" +
                             activity.getPackageName());
    Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
    activity.startActivity(marketIntent);
  }
}
