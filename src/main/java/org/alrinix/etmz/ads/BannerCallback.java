/*
 * Callback for a tapped app, plus a helper that counts an ad opening in the rating preferences of
 * the banner's context.
 */
package org.alrinix.etmz.ads;

import com.android.crosspromote.model.App;

public interface BannerCallback {

    void onAppClicked(App app);

    /**
     * Counts an ad opening for the banner's context.
     */
    static void notifyClicked(AdBase banner) throws Exception {
        new RatingPrefs(banner.context).recordAdOpen();
    }

}
