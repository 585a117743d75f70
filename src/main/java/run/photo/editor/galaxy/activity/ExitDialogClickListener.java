/*
 * Handles the exit dialog's Yes button: it dismisses the dialog first and then finishes
 * MainActivity, so the dialog's window closes before its activity goes.
 */
package run.photo.editor.galaxy.activity;

import android.app.Dialog;
import android.view.View;

class ExitDialogClickListener implements android.view.View.OnClickListener
{
    final MainActivity mainActivity;
    final Dialog dialog;
    
    ExitDialogClickListener(MainActivity activity, Dialog dialog)
    {
        mainActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
        mainActivity.activity.finish();
    }

}
