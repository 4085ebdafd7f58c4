/*
 * Stores an app's title, description and rating in a private preferences file, under the package
 * name plus a suffix. load writes the entry and isLoaded checks only the title key. process copies
 * the stored values back onto the given App and returns that same object.
 */
package org.alrinix.etmz.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.crosspromote.model.App;

/**
 * Keeps what AdLoader read from an app's store page, per package.
 */
public class AdCache implements AppProcessor {
    private SharedPreferences prefs;

    public AdCache(Context context) {
        this.prefs = context.getSharedPreferences("ad_cache", Context.MODE_PRIVATE);
    }

    public void load(App app) {
        String key = app.getPackageName();
        // apply writes to disk in the background, but the values can be read from prefs at once.
        prefs.edit()
                .putString(key + ".title", app.getTitle())
                .putString(key + ".description", app.getShortDescription())
                .putFloat(key + ".rating", app.getRating())
                .apply();
    }

    public boolean isLoaded(App app) {
        return prefs.contains(app.getPackageName() + ".title");
    }

    @Override
    public App process(App app) {
        String key = app.getPackageName();
        app.setTitle(prefs.getString(key + ".title", null));
        app.setShortDescription(prefs.getString(key + ".description", null));
        // Missing keys give null texts and a rating of 0.
        app.setRating(prefs.getFloat(key + ".rating", 0));
        return app;
    }
}
