package run.photo.editor.galaxy.activity;

import android.view.View;

import run.photo.editor.galaxy.MitUtils.AppLinkUtils;

/**
 * Opens the privacy policy from the settings screen's privacy text.
 */
class SettingsPrivacyClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    SettingsPrivacyClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    public void onClick(View view) {
        // The link opens with SettingsActivity's activity field as its context, not with this
        // listener's field.
        AppLinkUtils.openPrivacyPolicy(activity.activity);
    }
}
