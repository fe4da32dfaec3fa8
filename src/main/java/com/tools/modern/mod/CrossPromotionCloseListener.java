/*
 * Handles the close button of the splash screen's cross-promotion overlay. It hides the overlay,
 * puts the local background back in place of the promoted logo, and resumes startup by showing the
 * loading view and starting the ad sequence.
 */
package com.tools.modern.mod;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

class CrossPromotionCloseListener implements View.OnClickListener {
  final SplashActivity.ConfigTask task;
  final LinearLayout frameClose;
  final RelativeLayout frameCrossPromotion;
  final ImageView crossImage;

  CrossPromotionCloseListener(final SplashActivity.ConfigTask configTask, final LinearLayout frameClose, final RelativeLayout frameCrossPromotion, final ImageView crossImage) {
    this.task = configTask;
    this.frameClose = frameClose;
    this.frameCrossPromotion = frameCrossPromotion;
    this.crossImage = crossImage;
  }

  @Override
  public void onClick(final View v) {
    frameClose.setVisibility(View.GONE);
    frameCrossPromotion.setVisibility(View.GONE);
    // Replaces the remotely loaded promotion logo, so the image view stops showing it once the
    // overlay is gone.
    Picasso.get().load(R.drawable.background).into(crossImage);
    task.activity.loadingLayout.setVisibility(View.VISIBLE);
    // Continues along the same path that onPostExecute takes when the configuration asks for no
    // promotion.
    task.activity.startAdFlow();
  }
}
