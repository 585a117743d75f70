/*
 * Closes the exit dialog built in showExitDialog when its No button is tapped, leaving
 * MainActivity open and running.
 */
package run.photo.editor.galaxy.activity;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements android.view.View.OnClickListener
{
    final MainActivity mainActivity;
    final Dialog dialog;
    
    CancelDialogClickListener(MainActivity activity, Dialog dialog)
    {
        mainActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }

}
