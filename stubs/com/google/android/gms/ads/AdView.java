// Stand-in for the Google Mobile Ads SDK, which can't be had here (see README.md): only the
// members this app calls. Loads report later on the main thread; an empty ad unit id fails to
// load.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

/** The banner: a solid bar with the network's name. */
public class AdView extends TextView {
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setText("AdMob");
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF2E7D32);
        setGravity(Gravity.CENTER);
    }

    public void setAdSize(AdSize adSize) {
        setMinHeight((int) (adSize.heightDp * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            // A missing id is reported to the listener here, whereas the real AdView throws
            // IllegalStateException if its size or unit id was never set.
            if (TextUtils.isEmpty(adUnitId)) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            else listener.onAdLoaded();
        });
    }
}
