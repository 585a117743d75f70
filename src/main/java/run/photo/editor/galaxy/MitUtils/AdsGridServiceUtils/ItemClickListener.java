package run.photo.editor.galaxy.MitUtils.AdsGridServiceUtils;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final TrendingAppActivity activity;

    ItemClickListener(TrendingAppActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the static category 7 list, the same list the adapter was built on,
        // so grid positions and list entries line up.
        String packageName = AdsManager.adsCategory7.get(position).getPackageName();

       activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName + "&&referrer=run.photo.editor.galaxy")));
    }
}
