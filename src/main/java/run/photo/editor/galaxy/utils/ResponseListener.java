package run.photo.editor.galaxy.utils;

import com.android.volley.Response;

class ResponseListener implements Response.Listener<String> {

    final Tracker tracker;

    ResponseListener(Tracker tracker) {
        this.tracker = tracker;

    }

    @Override
    public void onResponse(String response) {
        // Stores the raw body on the shared Tracker; each response overwrites the previous value,
        // and nothing here synchronizes the write.
        this.tracker.responseText = response;
    }

}
