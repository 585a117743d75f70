package run.photo.editor.galaxy.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorListener implements Response.ErrorListener {

    final Tracker tracker;

    ErrorListener(Tracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Failures leave tracker.responseText unchanged, so callers cannot tell a failed request from
     * one that never returned.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // Request errors are ignored.
    }
}
