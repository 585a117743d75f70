/*
 * Answers whether a network is usable by asking the system ConnectivityManager. It reaches the
 * manager through the AppController application instance, so no activity context is needed.
 */
package run.photo.editor.galaxy.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import run.photo.editor.galaxy.MitUtils.AdsGridServiceUtils.AppController;

/**
 * Tells whether the device has a network connection, from the application's ConnectivityManager.
 */
public class ConnectivityReceiver {

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) AppController.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, and that counts as
        // offline. A connection that is still being set up counts as connected.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
