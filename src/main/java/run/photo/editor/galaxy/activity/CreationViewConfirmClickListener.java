/*
 * Confirm button of CreationViewActivity's delete dialog. It removes the image currently shown and
 * then dismisses the dialog.
 */
package run.photo.editor.galaxy.activity;

import android.content.DialogInterface;

class CreationViewConfirmClickListener implements DialogInterface.OnClickListener {
    private final CreationViewActivity activity;

    CreationViewConfirmClickListener(CreationViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteCurrentImage();
        dialog.dismiss();
    }
}
