package run.photo.editor.galaxy.activity;

import android.content.Context;
import android.view.View;

import run.photo.editor.galaxy.MitUtils.AppLinkUtils;

/**
 * Despite the name and the privacy view it is bound to, this opens the more-apps link.
 */
class PrivacyClickListener2 implements View.OnClickListener {

    final SettingsActivity activity;

    PrivacyClickListener2(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    public void onClick(View view) {
        AppLinkUtils.openMoreApps((Context) activity.activity);
    }
}
