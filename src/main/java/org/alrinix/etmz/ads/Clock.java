package org.alrinix.etmz.ads;

import java.util.Calendar;

/**
 * Returns the current time, so callers read it in one place.
 */
public class Clock {

    public static Calendar now() {
        return Calendar.getInstance();
    }

}
