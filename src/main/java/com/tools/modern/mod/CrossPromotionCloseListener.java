package com.tools.modern.mod;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

class CrossPromotionCloseListener implements View.OnClickListener {
  final SplashActivity.ConfigTask task;
  final LinearLayout layout;
  final RelativeLayout layout1;
  final ImageView image;

  CrossPromotionCloseListener(final SplashActivity.ConfigTask configTask, final LinearLayout frameClose, final RelativeLayout frameCrossPromotion, final ImageView crossImage) {
    this.task = configTask;
    this.layout = frameClose;
    this.layout1 = frameCrossPromotion;
    this.image = crossImage;
  }

  @Override
  public void onClick(final View v) {
    layout.setVisibility(View.GONE);
    layout1.setVisibility(View.GONE);
    Picasso.get().load(R.drawable.background).into(image);
    task.activity.loadingLayout.setVisibility(View.VISIBLE);
    task.activity.startAdFlow();
  }
}
