/*
 * Error callback for the download report that ignores failures; nothing retries, because the
 * first-run flag is already set before the request.
 */
package run.photo.editor.galaxy.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DownloadErrorListener implements Response.ErrorListener {

    final AdsManager manager;

    DownloadErrorListener(AdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
