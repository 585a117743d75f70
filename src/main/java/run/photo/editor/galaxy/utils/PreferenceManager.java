/*
 * Holds one eagerly created instance. Its SharedPreferences field stays null until init runs, so
 * any getter or setter called earlier throws NullPointerException.
 */
package run.photo.editor.galaxy.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide access to the app's shared preferences; init must run first, which AppController
 * does when the application starts.
 */
public class PreferenceManager {

    private static final PreferenceManager instance = new PreferenceManager();
    private SharedPreferences preferences;

    public static PreferenceManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // packageName_preferences is the file name the platform uses for an app's default shared
        // preferences, so these values are the same ones read through that default.
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a read made right
        // afterwards already sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
