// Stand-in for the Appnext SDK, which can't be had here (see README.md): only the members this
// app calls. Loads report later on the main thread; an empty placement id fails to load.
package com.appnext.banners;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** The banner: a solid bar with the network's name. It only shows; the app never loads it. */
public class BaseBannerView extends TextView {
    private String placementId;
    private BannerListener listener;

    public BaseBannerView(Context context) {
        super(context);
        setText("Appnext");
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFFE65100);
        setGravity(Gravity.CENTER);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerSize(BannerSize bannerSize) {
        setMinHeight((int) (bannerSize.heightDp * getResources().getDisplayMetrics().density));
    }

    /**
     * The listener is kept but never called, unlike the SDK's banner, which reports load errors to
     * it.
     */
    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }
}
