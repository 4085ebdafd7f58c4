/*
 * Copies targeting values from AdPrefs into the SDK's UserSettings.
 */
package org.alrinix.etmz.ads;

import android.content.Context;

import com.appodeal.ads.UserSettings;

public class UserSettingsStore {

    /**
     * Puts the user's targeting from AdPrefs into the ad SDK's user settings.
     */
    public static void save(Context context, UserSettings settings) {
        AdPrefs prefs = new AdPrefs(context);
        // Enum values are passed as their constant names, through name().
        settings.setGender(prefs.getGender().name());
        settings.setAge(prefs.getAge());
        settings.setAlcohol(prefs.getAlcohol().name());
        settings.setSmoking(prefs.getSmoke().name());
        settings.setInterests(prefs.getInterests());
    }

}
