/*
 * Opens the privacy policy through AppLinkUtils when the home screen's privacy text is tapped,
 * using the activity stored in MainActivity.activity.
 */
package run.photo.editor.galaxy.activity;

import android.view.View;

import run.photo.editor.galaxy.MitUtils.AppLinkUtils;

class PrivacyClickListener implements View.OnClickListener
{

    final MainActivity mainActivity;
    
    PrivacyClickListener(MainActivity activity)
    {
        mainActivity = activity;
    }

    @Override
    public void onClick(View view)
    {
        AppLinkUtils.openPrivacyPolicy(mainActivity.activity);
    }
    
}
