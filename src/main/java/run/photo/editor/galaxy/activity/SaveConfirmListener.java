package run.photo.editor.galaxy.activity;

import android.content.DialogInterface;

/**
 * SAVE in the save dialog: asks for the storage permissions, whose grant saves the image.
 */
class SaveConfirmListener implements DialogInterface.OnClickListener {
    final FinalActivity activity;

    SaveConfirmListener(FinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the request starts here; the save itself runs later, when the permission result
        // grants storage.
        activity.requestStoragePermission();
        dialog.dismiss();
    }
}
