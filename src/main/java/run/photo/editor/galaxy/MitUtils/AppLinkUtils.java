package run.photo.editor.galaxy.MitUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import run.photo.editor.galaxy.R;

/**
 * The links the app opens: the privacy policy, a store page, this app's store page to rate it,
 * and the maker's store listing.
 */
public class AppLinkUtils {

    public static void openPrivacyPolicy(Context context) {
        open(context, context.getString(R.string.privacy_url));
    }

    public static void openAppInStore(Activity activity, String packageName) {
        // The market: scheme is handed to whatever app handles store links, for the given package.
        open(activity, "market://details?id=" + packageName);
    }

    public static void openRateApp(Activity activity) {
        openAppInStore(activity, activity.getPackageName());
    }

    public static void openMoreApps(Context context) {
        open(context, context.getString(R.string.more_apps_url));
    }

    private static void open(Context context, String url) {
        // startActivity throws ActivityNotFoundException when no installed app handles the link.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
