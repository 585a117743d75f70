package run.photo.editor.galaxy.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Banner listener for the final screen; it only logs load success or failure.
 */
class BannerAdListener extends AdListener {
    final FinalActivity activity;

    BannerAdListener(FinalActivity activity) {
        this.activity = activity;
    }

    /**
     * Both callbacks only log, at error level, under the tag "TAG".
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("TAG", "onAdFailedToLoad: fail");
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
    }
}
