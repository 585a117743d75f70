/*
 * Volley success callback for the display-ads request that hands the raw reply string straight to
 * AdsManager.parseAds.
 */
package run.photo.editor.galaxy.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

class AdsResponseListener implements Response.Listener<String> {

    final AdsManager manager;

    AdsResponseListener(AdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(String response) {
        manager.parseAds(response);
    }
}
