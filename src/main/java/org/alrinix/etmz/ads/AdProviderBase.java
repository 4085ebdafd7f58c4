/*
 * Keeps a context for ad providers.
 */
package org.alrinix.etmz.ads;

import android.content.Context;

public abstract class AdProviderBase {
    protected Context context;

    public AdProviderBase(Context context) {
        this.context = context;
    }
}
