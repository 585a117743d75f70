package run.photo.editor.galaxy.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the Play Store page for the tapped app in the home screen's grid.
 */
class AdsAppItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final MainActivity mainActivity;
    
    AdsAppItemClickListener(MainActivity activity)
    {
        mainActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Position i indexes adsCategory1, the list given to the home grid's adapter.
        String s = mainActivity.adsGridService.adsCategory1.get(i).getPackageName();
        mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + s + "&&referrer=run.photo.editor.galaxy")));

    }

}
