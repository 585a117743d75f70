// Stand-in for the ads SDK (com.google.android.gms.ads): a banner that shows nothing. loadAd counts
// as a fill; the listener hears onAdLoaded on the main looper, so one set just after loadAd hears it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Always reports a load. The SDK can call onAdFailedToLoad instead.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoaded();
        });
    }
}
