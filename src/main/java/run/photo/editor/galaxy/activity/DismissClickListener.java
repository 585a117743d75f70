/*
 * Serves as the wallpaper prompt's CANCEL button: it only dismisses, so the prompt closes and no
 * wallpaper is set.
 */
package run.photo.editor.galaxy.activity;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {


    final FinalActivity finalActivity;

    DismissClickListener(FinalActivity finalActivity) {
        this.finalActivity = finalActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
