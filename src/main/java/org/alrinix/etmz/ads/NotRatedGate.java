/*
 * Allows running once the dccc counter, raised by RatingPrefs.recordSession, reaches the mc
 * resource; it never asks to be skipped.
 */
package org.alrinix.etmz.ads;

import android.content.Context;

public final class NotRatedGate extends ConnectionCheckBase {

    @Override
    public boolean canRun(Context context) {
        return new RatingPrefs(context).isDcccReached();
    }

    @Override
    public boolean shouldSkip(Context context) {
        return false;
    }

}
