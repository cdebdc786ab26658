// A stand-in for the AdMob SDK: it fetches and shows nothing.
package com.google.android.gms.ads;

/**
 * A request for an ad; the stand-in asks nobody, so it carries nothing.
 */
public class AdRequest {

    private AdRequest() {
    }

    /**
     * Builds an AdRequest.
     */
    public static class Builder {

        /**
         * Names a test device; with no ads served there is nothing to test, so it is ignored.
         */
        public Builder b(String testDeviceId) {
            return this;
        }

        public AdRequest build() {
            // Carries none of the builder's settings, unlike the SDK's request.
            return new AdRequest();
        }
    }
}
