/*
 * Dialog button handler that closes the dialog by cancelling it, which also fires any cancel
 * listener attached to that dialog.
 */
package com.tools.modern.mod;

import android.content.DialogInterface;

class InstallCancelListener implements DialogInterface.OnClickListener {
  final InstallActivity activity;

  InstallCancelListener(final InstallActivity installActivity) {
    this.activity = installActivity;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.cancel();
  }
}
