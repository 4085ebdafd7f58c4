/*
 * Lets the cross-promotion banner stand where an AdBadge is expected, and passes the listener on
 * to the banner.
 */
package com.android.crosspromote.view.badge;

import android.content.Context;

import org.alrinix.etmz.ads.AdBadge;
import org.alrinix.etmz.ads.AdCallback;
import org.alrinix.etmz.ads.CrossPromoBanner;

/**
 * A badge that shows the cross-promotion banner.
 */
public class CrosspromoteBadge extends CrossPromoBanner implements AdBadge {

    public CrosspromoteBadge(Context context) {
        super(context);
    }

    /**
     * Only forwards to the inherited setListener.
     */
    public void setAdListener(AdCallback listener) {
        setListener(listener);
    }
}
