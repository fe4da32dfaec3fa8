// Stand-in for the Facebook Audience Network SDK, which can't be had here (see README.md):
// only the members this app calls. Loads report later on the main thread; an empty placement
// id fails to load.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50);

    final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
