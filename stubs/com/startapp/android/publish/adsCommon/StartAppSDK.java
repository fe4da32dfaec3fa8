// Stand-in for the StartApp SDK, which can't be had here (see README.md): only the members
// this app calls. Loads report later on the main thread; with an empty app id given to
// StartAppSDK.init, they fail.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    private static String appId;

    /**
     * Keeps only the app id, ignoring the real SDK's return-ad flag.
     */
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
        StartAppSDK.appId = appId;
    }

    /** The app id of the last init, which every StartApp load uses. */
    public static String getAppId() {
        return appId;
    }
}
