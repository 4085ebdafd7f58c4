/*
 * Keeps the context an ad item was built with. BannerCallback.notifyClicked reads it.
 */
package org.alrinix.etmz.ads;

import android.content.Context;

public abstract class AdBase implements AdItem {
    protected Context context;

    public AdBase(Context context) {
        this.context = context;
    }
}
