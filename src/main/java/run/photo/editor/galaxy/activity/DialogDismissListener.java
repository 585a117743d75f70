/*
 * Dialog button handler for AddtextActivity that dismisses the dialog whichever button was
 * pressed. The held activity is not used.
 */
package run.photo.editor.galaxy.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final AddtextActivity activity;

    DialogDismissListener(AddtextActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int whichButton) {
        dialogInterface.dismiss();
    }
}
