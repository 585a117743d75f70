/*
 * Opens the store listing for an app tapped in the promoted-apps grid of SettingsActivity, finding
 * the app by its grid position in AdsManager.adsCategory4.
 */
package run.photo.editor.galaxy.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import run.photo.editor.galaxy.MitUtils.AdsGridServiceUtils.AdsManager;

class AdsGridItemClickListener implements AdapterView.OnItemClickListener {

    final SettingsActivity activity;

    AdsGridItemClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The grid position indexes adsCategory4 directly, so this list must be the same one the
        // adapter was built from in SettingsActivity.onAdsLoaded, or a different app opens.
        String packageName = AdsManager.adsCategory4.get(position).getPackageName();
        activity.startActivity(new Intent(Intent.ACTION_VIEW,

                Uri.parse("market://details?id=" + packageName + "&&referrer=run.photo.editor.galaxy")));
    }
}
