/*
 * An AdView that owns a CrossPromoBanner and passes the listener and the banner's view straight
 * through.
 */
package org.alrinix.etmz.ads;

import android.content.Context;
import android.view.View;

/**
 * Shows the cross-promotion through a CrossPromoBanner.
 */
public class CrossPromoView extends AdFactory.AdView {
    private CrossPromoBanner banner;

    public CrossPromoView(Context context) {
        super(context);
        // The banner is created with the same context as this view.
        banner = new CrossPromoBanner(context);
    }

    @Override
    public void setListener(AdCallback listener) {
        banner.setListener(listener);
    }

    public View getView() {
        return banner.getView();
    }
}
