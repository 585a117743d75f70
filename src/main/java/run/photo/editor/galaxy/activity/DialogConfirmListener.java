package run.photo.editor.galaxy.activity;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {
    final FinalActivity activity;

    DialogConfirmListener(FinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            // Hands the current bitmap to the save helper with the tag "3"; failures are only
            // logged and the dialog closes anyway.
            activity.saveHelper.a(activity.currentBitmap, "3");
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialogInterface.dismiss();
    }
}
