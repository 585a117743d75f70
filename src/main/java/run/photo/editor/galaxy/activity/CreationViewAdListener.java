/*
 * Ad callbacks for CreationViewActivity that only log whether an ad loaded or failed. Close, open
 * and leave-application events are empty, and the stored activity is not used.
 */
package run.photo.editor.galaxy.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class CreationViewAdListener extends AdListener {
    final CreationViewActivity activity;

    CreationViewAdListener(CreationViewActivity creationViewActivity) {
        this.activity = creationViewActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The errorCode is dropped, so every failure logs the same message.
        Log.e("TAG", "onAdFailedToLoad: fail");
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {
    }
}
