package run.photo.editor.galaxy.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.build.BuildInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * POST request that sends the package name and a version code as form-encoded parameters.
 */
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
        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("package_name", mainActivity.activity.getPackageName());
        hashmap.put("version_code", String.valueOf(BuildInfo.VERSION_CODE));
        return hashmap;
    }

    /**
     * The content type must match the form encoding of the parameters from getParams().
     */
    @Override
    public String getBodyContentType()
    {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
