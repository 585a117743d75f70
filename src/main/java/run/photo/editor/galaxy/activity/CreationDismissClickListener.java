/*
 * Dialog button handler for CreationActivity that only dismisses the dialog. The activity and its
 * selection are left untouched.
 */
package run.photo.editor.galaxy.activity;

import android.content.DialogInterface;

class CreationDismissClickListener implements DialogInterface.OnClickListener {
    private final CreationActivity activity;

    CreationDismissClickListener(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
