// Stand-in for the ads SDK (com.google.android.gms.ads): loadAd counts as a fill; show() opens and
// at once closes the ad, so the app's close listener runs.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null) throw new IllegalStateException("The ad unit ID must be set on InterstitialAd before loadAd is called.");
        loaded = true;
        // This is heard before loadAd returns. The SDK calls back later, after a network load.
        if (listener != null) listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
