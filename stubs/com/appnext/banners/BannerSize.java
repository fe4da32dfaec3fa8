// Stand-in for the Appnext SDK, which can't be had here (see README.md): only the members this
// app calls. Loads report later on the main thread; an empty placement id fails to load.
package com.appnext.banners;

public enum BannerSize {
    BANNER(50);

    final int heightDp;

    BannerSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
