/*
 * Continue button on the install screen. Until the installed flag is set, it requests permissions
 * and installs; after that it moves on to the main screen.
 */
package com.tools.modern.mod;

import android.content.Intent;
import android.view.View;

class InstallContinueListener implements View.OnClickListener {
  final InstallActivity activity;

  InstallContinueListener(final InstallActivity installActivity) {
    this.activity = installActivity;
  }

  @Override
  public void onClick(View view) {
    if (!activity.installed) {
      activity.requestPermissionsAndInstall();
    } else {
      final Intent startMain = new Intent(activity, MainActivity.class);
      activity.startActivity(startMain);
      // Finishing removes the install screen, so Back from the main screen does not return here.
      activity.finish();
    }
  }
}
