/*
 * POST request for the display-ads endpoint. Its URL-encoded body carries the app's package name
 * and the network country code, both read from the AdsManager that created it.
 */
package run.photo.editor.galaxy.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class DisplayAdsRequest extends StringRequest {

    final AdsManager manager;

    DisplayAdsRequest(AdsManager manager, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.manager = manager;
    }

    @Override
    public String getBodyContentType() {
        return ApiConstants.CONTENT_TYPE;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley calls this when it builds the body; the country value comes from TelephonyManager
        // and can be empty.
        Map<String, String> params = new HashMap<String, String>();
        params.put(ApiConstants.PACKAGE_NAME, manager.activity.getPackageName());
        params.put(ApiConstants.COUNTRY, manager.countryCode);
        return params;
    }
}
