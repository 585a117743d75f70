/*
 * After the interstitial closes, opens FinalActivity and then asks EditActivity to load another
 * interstitial.
 */
package run.photo.editor.galaxy.activity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class EditCloseAdListener extends AdListener {
    private final EditActivity activity;

    EditCloseAdListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(activity, FinalActivity.class);
        activity.startActivity(intent);
        // The reload is requested only after FinalActivity has been started.
        activity.loadInterstitialAd();
    }
}
