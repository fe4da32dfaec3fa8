/*
 * When the promotion button is tapped, opens the store page of the app named by the
 * configuration's package.
 */
package com.tools.modern.mod;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tools.modern.mod.model.BlogEntity;

class CrossPromotionMarketListener implements View.OnClickListener {
  final SplashActivity.ConfigTask task;
  final BlogEntity entity;

  CrossPromotionMarketListener(final SplashActivity.ConfigTask configTask, final BlogEntity blogEntity) {
    this.task = configTask;
    this.entity = blogEntity;
  }

  @Override
  public void onClick(final View v) {
    // The market scheme only resolves if a store app is installed. If starting that intent throws,
    // the same package is opened through the web store address instead.
    try {
      Uri market = Uri.parse("market://details?id=" + entity.getAppPackage());
      Intent intent = new Intent(Intent.ACTION_VIEW, market);
      task.activity.startActivity(intent);
    } catch (Exception ex) {
      Uri market = Uri.parse("https://play.google.com/store/apps/details?id=" + entity.getAppPackage());
      Intent intent = new Intent(Intent.ACTION_VIEW, market);
      task.activity.startActivity(intent);
    }
  }
}
