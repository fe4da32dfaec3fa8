// Stand-in for the Facebook Audience Network SDK, which can't be had here (see README.md):
// only the members this app calls. Loads report later on the main thread; an empty placement
// id fails to load.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

/** The banner: a solid bar with the network's name. */
public class AdView extends TextView implements Ad {
    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setText("Facebook");
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF3B5998);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (adSize.heightDp * context.getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Decides only on whether the id is empty, with no request, unlike the Audience Network
        // SDK, which fetches a banner.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (TextUtils.isEmpty(placementId)) listener.onError(this, new AdError());
            else listener.onAdLoaded(this);
        });
    }
}
