// Stand-in for the Google Mobile Ads SDK, which can't be had here (see README.md): only the
// members this app calls. Loads report later on the main thread; an empty ad unit id fails to
// load.
package com.google.android.gms.ads;

public class AdRequest {
    /** Error code reported for a request without an ad unit id. */
    static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    public static final class Builder {
        /** The stand-in serves every device alike, so a test device changes nothing. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
