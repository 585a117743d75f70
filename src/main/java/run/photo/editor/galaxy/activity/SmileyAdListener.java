/*
 * Banner ad callback for SmileyActivity that only logs a load or a failed load under the tag
 * "TAG". Other ad events are ignored and the held activity is not read.
 */
package run.photo.editor.galaxy.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class SmileyAdListener extends AdListener {

    final SmileyActivity activity;

    SmileyAdListener(SmileyActivity smileyActivity) {
        this.activity = smileyActivity;
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
        Log.e("TAG", "onAdFailedToLoad: fail");
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
    }

    public void onAdOpened() {
    }
}
