// Stand-in for the Google Mobile Ads SDK, which can't be had here (see README.md): only the
// members this app calls. Loads report later on the main thread; an empty ad unit id fails to
// load.
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {
    /** Error code reported for a request without an ad unit id. */
    static final int ERROR_CODE_INVALID_REQUEST = 1;

    final Set<String> testDevices;

    private AdRequest(Set<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static final class Builder {
        private final Set<String> testDevices = new HashSet<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevices);
        }
    }
}
