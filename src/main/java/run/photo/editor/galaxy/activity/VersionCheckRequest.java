/*
 * POST request used by checkForUpdate that sends this app's package name and build version code as
 * form parameters, with its body content type taken from ApiConstants; replies and errors go to
 * the listeners passed in.
 */
package run.photo.editor.galaxy.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.build.BuildInfo;

import java.util.HashMap;
import java.util.Map;

import run.photo.editor.galaxy.MitUtils.AdsGridServiceUtils.ApiConstants;

class VersionCheckRequest extends StringRequest
{

    final MainActivity mainActivity;
    
    VersionCheckRequest(MainActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);
        mainActivity = activity;
    }

    @Override
    protected Map<String, String> getParams()
    {
        // Volley encodes these pairs into the POST body; the version code comes from BuildInfo,
        // not from the installed package's info.
        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put(ApiConstants.PACKAGE_NAME, mainActivity.activity.getPackageName());
        hashmap.put(ApiConstants.VERSION_CODE, String.valueOf(BuildInfo.VERSION_CODE));
        return hashmap;
    }

    /**
     * The content type must match the form encoding of the parameters from getParams().
     */
    @Override
    public String getBodyContentType()
    {
        return ApiConstants.CONTENT_TYPE;
    }
}
