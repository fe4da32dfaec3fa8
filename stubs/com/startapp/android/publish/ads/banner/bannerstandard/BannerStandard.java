// Stand-in for the StartApp SDK, which can't be had here (see README.md): only the members
// this app calls. Loads report later on the main thread; with an empty app id given to
// StartAppSDK.init, they fail.
package com.startapp.android.publish.ads.banner.bannerstandard;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.StartAppSDK;

/** The banner: a solid bar with the network's name. It loads itself when created. */
public class BannerStandard extends TextView {
    private BannerListener listener;

    public BannerStandard(Context context) {
        super(context);
        setText("StartApp");
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF6A1B9A);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        final boolean received = !TextUtils.isEmpty(StartAppSDK.getAppId());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (received) listener.onReceiveAd(this);
            else listener.onFailedToReceiveAd(this);
        });
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }
}
