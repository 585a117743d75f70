/*
 * Dialog button for EditActivity that only dismisses the dialog and changes no edit state.
 */
package run.photo.editor.galaxy.activity;

import android.content.DialogInterface;

class EditDismissClickListener implements DialogInterface.OnClickListener {
    private final EditActivity activity;

    EditDismissClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
