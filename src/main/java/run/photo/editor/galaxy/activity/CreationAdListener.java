/*
 * Ad callbacks for CreationActivity that only log whether an ad loaded or failed. Close, open and
 * leave-application events do nothing, and the stored activity is never read here.
 */
package run.photo.editor.galaxy.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class CreationAdListener extends AdListener {
    final CreationActivity activity;

    CreationAdListener(CreationActivity creationActivity) {
        this.activity = creationActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The errorCode is not logged, so this line cannot tell one failure cause from another.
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
