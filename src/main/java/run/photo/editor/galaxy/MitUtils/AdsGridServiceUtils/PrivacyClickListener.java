/*
 * Click handler that opens the privacy policy through AppLinkUtils, using the activity field the
 * screen sets to itself in onCreate.
 */
package run.photo.editor.galaxy.MitUtils.AdsGridServiceUtils;

import android.view.View;

import run.photo.editor.galaxy.MitUtils.AppLinkUtils;

class PrivacyClickListener implements View.OnClickListener {

    final TrendingAppActivity activity;

    PrivacyClickListener(TrendingAppActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppLinkUtils.openPrivacyPolicy(activity.activity);
    }
}
