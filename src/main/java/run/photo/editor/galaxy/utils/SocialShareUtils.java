/*
 * Each public method forwards to share with one app's package name and a display name. share then
 * sends a plain-text ACTION_SEND that carries AppConstants.SHARE_TEXT.
 */
package run.photo.editor.galaxy.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

/**
 * Shares the app's share text through one social app, and says so when that app is not installed.
 */
public class SocialShareUtils {

    public static void openFacebook(Activity activity) {
        share(activity, "com.facebook.katana", "Facebook");
    }

    public static void openInstagram(Activity activity) {
        share(activity, "com.instagram.android", "Instagram");
    }

    public static void openTwitter(Activity activity) {
        share(activity, "com.twitter.android", "Twitter");
    }

    public static void openWhatsapp(Activity activity) {
        share(activity, "com.whatsapp", "WhatsApp");
    }

    private static void share(Activity activity, String packageName, String appName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // setPackage skips the chooser and targets that one package. When the package is absent,
        // startActivity throws ActivityNotFoundException, and the catch turns it into a short
        // toast naming the app.
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_TEXT, AppConstants.SHARE_TEXT);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, appName + " is not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
