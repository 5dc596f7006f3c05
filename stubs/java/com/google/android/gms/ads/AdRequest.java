/*
 * Stand-in for the Google Mobile Ads request. The ad service is not rebuilt here: a request
 * carries nothing and is never sent.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
