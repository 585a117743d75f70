/*
 * Finishes CreationActivity when an interstitial ad is closed, and only after that clears its
 * selection state.
 */
package run.photo.editor.galaxy.activity;

import com.google.android.gms.ads.AdListener;

class CreationCloseAdListener extends AdListener {
    private final CreationActivity activity;

    CreationCloseAdListener(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.finish();
        activity.clearSelectionState();
    }
}
