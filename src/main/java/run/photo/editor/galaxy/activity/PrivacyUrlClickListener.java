/*
 * Opens the privacy policy URL from the string resources in a viewing app when the settings
 * privacy button is tapped.
 */
package run.photo.editor.galaxy.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import run.photo.editor.galaxy.R;
import run.photo.editor.galaxy.utils.ConnectivityReceiver;

class PrivacyUrlClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    PrivacyUrlClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    public void onClick(View view) {
        // Without a connection the tap does nothing and no message is shown.
        if (ConnectivityReceiver.isConnected()) {
            String url = this.activity.getString(R.string.privacy_url);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            this.activity.startActivity(intent);
        }
    }
}
