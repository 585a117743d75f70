/*
 * Handles the server reply to the update check from MainActivity. It parses the body as JSON,
 * stores the "flag" value and the remind-me-later preference on the activity, and decides whether
 * to show the update dialog. If the reply is not JSON or has no boolean "flag", the error is only
 * printed and both activity fields keep their old values.
 */
package run.photo.editor.galaxy.activity;

import android.text.format.DateUtils;
import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import run.photo.editor.galaxy.utils.PreferenceManager;

class FlagResponseListener implements Response.Listener<String> {

    final MainActivity activity;

    FlagResponseListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onResponse(String response) {
        Log.e("TAG", "onResponse: " + response);

        try {
            JSONObject json = new JSONObject(response);
            this.activity.updateAvailable = json.getBoolean("flag");
            this.activity.remindMeLater = PreferenceManager.getInstance().getBoolean("is_remind_me_later");
            long firstDate = PreferenceManager.getInstance().getLong("date_first_launch", 0);
            Log.e("TAG", "onCreate: " + this.activity.updateAvailable);
            if (activity.updateAvailable) {
                if (activity.remindMeLater) {
                    // With remind-me-later set, the dialog waits until seven days after
                    // date_first_launch: a first launch at time T shows it from T + 604800000 ms
                    // on. A missing date reads as 0, so the dialog shows at once.
                    if (System.currentTimeMillis() >= firstDate + (DateUtils.DAY_IN_MILLIS * 7L))
                        MainActivity.showUpdateDialog(this.activity.activity);
                } else {
                    MainActivity.showUpdateDialog(this.activity.activity);
                }
            }

        } catch (JSONException jex) {
            jex.printStackTrace();
        }
    }
}
