/*
 * Handles a click by building an application-details settings intent for the package of the
 * activity it was given, then starting that intent from the same activity.
 */
package run.photo.editor.galaxy.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * The snackbar's SETTING action: opens this app's details page in the system settings.
 */
class PermissionSettingsClickListener implements View.OnClickListener {
    final RuntimePermissionsActivity activity;

    PermissionSettingsClickListener(RuntimePermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The data Uri takes the form package:<name>, which the settings action needs in order to
        // open the page of one app.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
