/*
 * Closing an interstitial finishes CreationViewActivity and then calls its finishAdFlow, in that
 * order.
 */
package run.photo.editor.galaxy.activity;

import com.google.android.gms.ads.AdListener;

class CreationViewCloseAdListener extends AdListener {
    private final CreationViewActivity activity;

    CreationViewCloseAdListener(CreationViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.finish();
        activity.finishAdFlow();
    }
}
