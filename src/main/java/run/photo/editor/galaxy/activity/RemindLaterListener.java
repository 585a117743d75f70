/*
 * While firstLaunchTime is zero, a tap on "Remind Me Later" records the current time once per
 * process and saves it, with a remind flag, to preferences; every tap dismisses the dialog.
 */
package run.photo.editor.galaxy.activity;

import android.content.DialogInterface;

final class RemindLaterListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (MainActivity.firstLaunchTime == 0) {
            MainActivity.firstLaunchTime = System.currentTimeMillis();
            run.photo.editor.galaxy.utils.PreferenceManager.getInstance().putLong("date_first_launch", MainActivity.firstLaunchTime);
            run.photo.editor.galaxy.utils.PreferenceManager.getInstance().putBoolean("is_remind_me_later", true);
        }
        dialog.dismiss();
    }
}
