package run.photo.editor.galaxy.activity;

import android.content.DialogInterface;

/**
 * CANCEL in the save dialog; it only closes the dialog.
 */
class SaveCancelListener implements DialogInterface.OnClickListener {
    final FinalActivity activity;

    SaveCancelListener(FinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing is all this does: no permission is requested and nothing is saved.
        dialog.dismiss();
    }
}
