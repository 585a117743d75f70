package run.photo.editor.galaxy.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import run.photo.editor.galaxy.R;

class DialogConfirmListener implements DialogInterface.OnClickListener {
    final FinalActivity activity;

    DialogConfirmListener(FinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        try {
            // Hands the current bitmap to the save helper with the tag "3"; a failure is told to
            // the user.
            activity.saveHelper.a(activity.currentBitmap, "3");
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, R.string.error_went_wrong, Toast.LENGTH_SHORT).show();
        }
        dialogInterface.dismiss();
    }
}
