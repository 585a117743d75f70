/*
 * Volley error callback for the display-ads request; it only logs the message, so on failure
 * AdsManager's listener is never told anything.
 */
package run.photo.editor.galaxy.MitUtils.AdsGridServiceUtils;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AdsErrorListener implements Response.ErrorListener {

    final AdsManager manager;

    AdsErrorListener(AdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Error Grid Ads","==>"+error.getMessage());
    }
}
