/*
 * Cancel button for CreationViewActivity's dialog. It dismisses the dialog and changes nothing
 * else in the activity.
 */
package run.photo.editor.galaxy.activity;

import android.content.DialogInterface;

class CreationViewDismissClickListener implements DialogInterface.OnClickListener {
    private final CreationViewActivity activity;

    CreationViewDismissClickListener(CreationViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
