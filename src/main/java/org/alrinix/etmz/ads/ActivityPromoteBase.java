/*
 * Base for promotion items built for a context. Each subclass decides where its listener goes.
 */
package org.alrinix.etmz.ads;

import android.content.Context;

public abstract class ActivityPromoteBase implements AdItem {
    protected Context context;

    public ActivityPromoteBase(Context context) {
        this.context = context;
    }

    public abstract void setListener(AdCallback listener);
}
