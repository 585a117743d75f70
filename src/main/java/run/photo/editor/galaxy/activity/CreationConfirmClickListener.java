/*
 * Positive button of CreationActivity's delete dialog. It deletes the selected items first and
 * then dismisses the dialog.
 */
package run.photo.editor.galaxy.activity;

import android.content.DialogInterface;

class CreationConfirmClickListener implements DialogInterface.OnClickListener {
    private final CreationActivity activity;

    CreationConfirmClickListener(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Deletion runs before dismiss, so the dialog stays open until the deletion returns.
        activity.deleteSelectedItems();
        dialog.dismiss();
    }
}
