/*
 * Update button of showUpdateDialog: it clears the remind-later flag in preferences, opens this
 * app's own store page by its package name, then dismisses the dialog.
 */
package run.photo.editor.galaxy.activity;

import android.app.Activity;
import android.content.DialogInterface;

final class UpdateClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    UpdateClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        run.photo.editor.galaxy.utils.PreferenceManager.getInstance().putBoolean("is_remind_me_later", false);
        run.photo.editor.galaxy.MitUtils.AppLinkUtils.openAppInStore(activity, activity.getPackageName());
        dialog.dismiss();
    }
}
