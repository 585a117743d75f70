/*
 * Interstitial listener for SettingsActivity. When the ad closes it finishes the screen and then
 * requests another ad; a finished load needs no action.
 */
package run.photo.editor.galaxy.activity;

import com.google.android.gms.ads.AdListener;

class SettingsAdListener extends AdListener {

    final SettingsActivity activity;

    SettingsAdListener(SettingsActivity activity) {
        this.activity = activity;
    }

    public void onAdClosed() {
        activity.finish();
        activity.loadInterstitialAd();
    }

    public void onAdLoaded() {
    }
}
