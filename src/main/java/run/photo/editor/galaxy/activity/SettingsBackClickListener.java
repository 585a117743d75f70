/*
 * Toolbar back-arrow handler for SettingsActivity. It shows the loaded interstitial and leaves
 * SettingsAdListener to finish on close, or finishes at once when no ad is ready.
 */
package run.photo.editor.galaxy.activity;

import android.view.View;

class SettingsBackClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    SettingsBackClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    public void onClick(View view) {
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        } else {
            activity.finish();
        }
    }
}
