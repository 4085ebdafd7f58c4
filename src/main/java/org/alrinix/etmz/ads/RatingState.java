/*
 * Stores one boolean rated flag in the default shared preferences. It reads false until setRated
 * runs, and setRated only ever writes true.
 */
package org.alrinix.etmz.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class RatingState {

    public static boolean isRated(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("rated", false);
    }

    public static void setRated(Context context) {
        PreferenceManager
                .getDefaultSharedPreferences(context)
                .edit()
                .putBoolean("rated", true)
                .apply();
    }

}
