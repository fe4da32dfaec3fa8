// Stand-in for the Facebook Audience Network SDK, which can't be had here (see README.md):
// only the members this app calls. Loads report later on the main thread; an empty placement
// id fails to load.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
