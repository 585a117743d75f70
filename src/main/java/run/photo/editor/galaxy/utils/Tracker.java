/*
 * Reacts to a broadcast by queuing a POST through the application's Volley queue. The POST goes to
 * the install_referrer endpoint under the base address that MitAdsService returns.
 */
package run.photo.editor.galaxy.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;

import run.photo.editor.galaxy.MitUtils.AdsGridServiceUtils.AppController;
import run.photo.editor.galaxy.MitUtils.LoadMakSekure;

/**
 * Install-referrer receiver: posts the package that referred this install to the ads service.
 */
public class Tracker extends BroadcastReceiver {

    String responseText;

    @Override
    public void onReceive(Context context, Intent intent) {
        String url = new LoadMakSekure(context).MitAdsService() + "install_referrer";
        PackageRequest request = new PackageRequest(this, Request.Method.POST, url,
                new ResponseListener(this), new ErrorListener(this), intent.getStringExtra("referrer"));
        AppController.getInstance().addToRequestQueue(request);
    }
}
