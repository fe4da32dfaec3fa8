// Stand-in for the StartApp SDK, which can't be had here (see README.md): only the members
// this app calls. Loads report later on the main thread; with an empty app id given to
// StartAppSDK.init, they fail.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
