package run.photo.editor.galaxy.utils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.build.BuildInfo;

import java.util.HashMap;
import java.util.Map;

import run.photo.editor.galaxy.MitUtils.AdsGridServiceUtils.ApiConstants;

class PackageRequest extends StringRequest {

    final Tracker tracker;
    final String packageName;

    PackageRequest(Tracker tracker, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String packageName) {
        super(method, url, listener, errorListener);
        this.tracker = tracker;
        this.packageName = packageName;
    }

    /**
     * Volley encodes these pairs into the body, so they are sent only for methods that carry one,
     * such as POST.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // A null packageName is put into the map as is; Volley's parameter encoding then throws
        // rather than sending an empty value.
        params.put(ApiConstants.FROM_PACKAGE_NAME, this.packageName);
        params.put(ApiConstants.TO_PACKAGE_NAME, BuildInfo.PACKAGE_NAME);
        return params;
    }

    /**
     * Must match the form encoding Volley applies to getParams.
     */
    @Override
    public String getBodyContentType() {
        return ApiConstants.CONTENT_TYPE;
    }

}
