/*
 * Gives the privacy link inside the exit dialog the same action as on the home screen: both open
 * the policy through AppLinkUtils with MainActivity.activity.
 */
package run.photo.editor.galaxy.activity;

import android.view.View;

import run.photo.editor.galaxy.MitUtils.AppLinkUtils;

class PrivacyDialogClickListener implements View.OnClickListener
{


    final MainActivity mainActivity;
    
    PrivacyDialogClickListener(MainActivity activity)
    {
        mainActivity = activity;
    }

    @Override
    public void onClick(View view)
    {
        AppLinkUtils.openPrivacyPolicy(mainActivity.activity);
    }

}
