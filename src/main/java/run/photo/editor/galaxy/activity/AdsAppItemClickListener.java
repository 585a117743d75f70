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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The position indexes adsCategory1, the list given to the home grid's adapter.
        String packageName = mainActivity.adsGridService.adsCategory1.get(position).getPackageName();
        mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName + "&&referrer=run.photo.editor.galaxy")));

    }

}
