/*
 * Subclasses build one AdItem and give a tag. The listener sits in a protected field for
 * subclasses to pass on, and stays null until setListener runs.
 */
package org.alrinix.etmz.ads;

import android.content.Context;

/**
 * Base of every factory: keeps the context and the listener that the built items get.
 */
public abstract class ViewAdBase {
    protected Context context;
    protected AdCallback listener;

    public ViewAdBase(Context context) {
        this.context = context;
    }

    public abstract AdItem build();

    protected abstract String getTag();

    public void setListener(AdCallback listener) {
        this.listener = listener;
    }
}
