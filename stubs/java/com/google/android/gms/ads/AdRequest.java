// Stand-in for the ads SDK (com.google.android.gms.ads): a request carries nothing that a
// stand-in without an ad service would read.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /**
         * The id is ignored here. The SDK's builder records it so that device receives test ads.
         */
        public Builder addTestDevice(String device) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
