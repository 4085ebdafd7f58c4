/*
 * Subclasses decide canRun. Retry and skip default to false, so a check that fails is neither
 * retried nor skipped unless a subclass overrides them.
 */
package org.alrinix.etmz.ads;

import android.content.Context;

/**
 * A condition for running a task: whether it can run, and whether to retry or skip it otherwise.
 */
public abstract class ConnectionCheckBase {

    public abstract boolean canRun(Context context) throws Exception;

    public boolean shouldRetry(Context context) {
        return false;
    }

    public boolean shouldSkip(Context context) {
        return false;
    }

}
