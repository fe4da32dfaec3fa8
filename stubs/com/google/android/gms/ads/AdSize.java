// Stand-in for the Google Mobile Ads SDK, which can't be had here (see README.md): only the
// members this app calls. Loads report later on the main thread; an empty ad unit id fails to
// load.
package com.google.android.gms.ads;

public enum AdSize {
    /**
     * Fixed at 50dp here, whereas the real smart banner's height varies with screen height.
     */
    SMART_BANNER(50);

    final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
