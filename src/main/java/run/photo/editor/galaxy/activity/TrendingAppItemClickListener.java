package run.photo.editor.galaxy.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the Play Store page for the tapped app in the exit dialog's grid.
 */
class TrendingAppItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

    final MainActivity mainActivity;
    
    TrendingAppItemClickListener(MainActivity activity)
    {
        mainActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The position indexes adsCategory2, the same list given to the exit dialog's adapter, so
        // both must stay in step.
        String packageName = mainActivity.adsGridService.adsCategory2.get(position).getPackageName();
        mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName + "&&referrer=run.photo.editor.galaxy")));
    }

}
