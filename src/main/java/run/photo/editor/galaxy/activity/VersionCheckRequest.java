package run.photo.editor.galaxy.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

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
        // The version code sent is fixed at 5 and is not read from the installed package.
        hashmap.put("version_code", String.valueOf(5));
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
