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
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Position i indexes adsCategory2, the same list given to the exit dialog's adapter, so
        // both must stay in step.
        String s = mainActivity.adsGridService.adsCategory2.get(i).getPackageName();
        mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + s + "&&referrer=run.photo.editor.galaxy")));
    }

}
