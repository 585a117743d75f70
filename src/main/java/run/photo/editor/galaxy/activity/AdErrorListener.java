/*
 * Handles Volley request failures, such as the version check, by logging the error message only;
 * nothing retries and the user sees nothing.
 */
package run.photo.editor.galaxy.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AdErrorListener implements Response.ErrorListener
{
    final MainActivity mainActivity;
    
    AdErrorListener(MainActivity activity)
    {
        mainActivity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        android.util.Log.e("Error Grid Ads", "==>" + error.getMessage());
    }

}
