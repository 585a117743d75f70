/*
 * Click handler that closes the trending-apps screen by finishing the activity it was given.
 */
package run.photo.editor.galaxy.MitUtils.AdsGridServiceUtils;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final TrendingAppActivity activity;

    CloseClickListener(TrendingAppActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
