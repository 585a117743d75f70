/*
 * POST request for the download_app endpoint that AdsManager sends on first run; its body holds
 * only this app's package name.
 */
package run.photo.editor.galaxy.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class DownloadAppRequest extends StringRequest {

    final AdsManager manager;

    DownloadAppRequest(AdsManager manager, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.manager = manager;
    }

    @Override
    public String getBodyContentType() {
        return ApiConstants.CONTENT_TYPE;
    }


    @Override
    protected Map<String, String> getParams() {
        // Unlike the display-ads request, no country is sent; package_name is the only field in
        // the URL-encoded body.
        Map<String, String> params = new HashMap<String, String>();
        params.put(ApiConstants.PACKAGE_NAME, manager.activity.getPackageName());
        return params;
    }
}
