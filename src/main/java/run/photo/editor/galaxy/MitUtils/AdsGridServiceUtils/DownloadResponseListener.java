/*
 * Success callback for the download report that stores the raw reply string on the AdsManager and
 * writes it to the error log.
 */
package run.photo.editor.galaxy.MitUtils.AdsGridServiceUtils;

import android.util.Log;

import com.android.volley.Response;

class DownloadResponseListener implements Response.Listener<String> {

    final AdsManager manager;

    DownloadResponseListener(AdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(String response) {
        manager.response = response;
        Log.e("TAG", "Response :" + manager.response);
    }
}
