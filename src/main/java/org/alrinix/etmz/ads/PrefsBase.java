/*
 * Small helpers over the default shared preferences for subclasses: a counter increment, a long
 * setter and key removal. Each one applies its edit in the background.
 */
package org.alrinix.etmz.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Counters and values kept in the default shared preferences.
 */
public abstract class PrefsBase {

    protected SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    protected void increment(Context context, String key) {
        SharedPreferences prefs = getPrefs(context);
        // A missing key counts as 0, so the first increment stores 1.
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    protected void setLong(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    protected void clear(Context context, String key) {
        // After removal, a counter reads as 0 again through increment's default.
        getPrefs(context).edit().remove(key).apply();
    }

}
