/*
 * Keeps usage counters in shared preferences (sessions, social events, videos and ad opens) and
 * compares them with integer resources. The record methods raise a pair of counters together, and
 * clearDccc and clearDvc each reset only one counter of their pair. The other one (tcc, tvc) keeps
 * its running total.
 */
package org.alrinix.etmz.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class RatingPrefs extends PrefsBase {

    private Context context;

    public RatingPrefs(Context context) {
        this.context = context;
    }

    public void recordSession() {
        increment(this.context, "dccc");
        increment(this.context, "tcc");

        // Also stores the session time under lct, in milliseconds from Clock.now.
        setLong(this.context, "lct", Clock.now().getTimeInMillis());
    }

    public void recordSoc() {
        increment(this.context, "soc");
        increment(this.context, "dsoc");
    }

    public void recordVideo() {
        increment(this.context, "tvc");
        increment(this.context, "dvc");
    }

    public void recordAdOpen() {
        increment(this.context, "aoc");
    }

    public void clearDccc() {
        clear(this.context, "dccc");
    }

    public void clearDvc() {
        clear(this.context, "dvc");
    }

    public boolean isSocInterval() {
        SharedPreferences prefs = getPrefs(this.context);
        int soc = prefs.getInt("soc", 0);
        int interval = context.getResources().getInteger(R.integer.r);
        // A configured interval of 0 is replaced by the count itself, so any count is treated as
        // on the interval; a count of 0 is on every interval.
        if (interval == 0) {
            interval = soc;
        }
        // Example: with interval 3, counts 0, 3 and 6 are on the interval and 4 is not. With
        // interval 0 and a count of 0, the first test short-circuits, so no division by zero
        // occurs.
        return soc == 0 || soc % interval == 0;
    }

    public boolean isDcccReached() {
        SharedPreferences prefs = getPrefs(this.context);
        int dccc = prefs.getInt("dccc", 0);
        // Example: with mc set to 5, the fifth recorded session makes this true, and it stays true
        // until clearDccc runs.
        return dccc >= context.getResources().getInteger(R.integer.mc);
    }

    public boolean hasCcc() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        // Checks only that the key exists; the stored value is not read.
        return prefs.contains("ccc");
    }

    public int getDvc() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        return prefs.getInt("dvc", 0);
    }

}
