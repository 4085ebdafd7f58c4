/*
 * Groups two abstract bases. One is an interstitial that the host shows as a view, with optional
 * show and hide hooks. The other is a video provider that keeps a listener and reads its app key
 * from resources.
 */
package org.alrinix.etmz.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class AdUnits {

    /**
     * An interstitial that the host shows as a view.
     */
    public static abstract class BannerViewBase extends AdFactory.InterstitialAd {
        public BannerViewBase(Context context) {
            super(context);
        }

        public abstract View getView();

        /**
         * Empty by default. Subclasses override it to react when the host shows or hides the view.
         */
        public void onShow() {
        }

        public void onHide() {
        }
    }

    public static abstract class VideoAdBase extends AdFactory.BaseAdProvider {
        protected AdCallback listener;
        protected boolean testing;

        public VideoAdBase(Context context, AdCallback listener) {
            super(context);
            this.listener = listener;
        }

        protected String getAppKey() {
            // Read from the string resources on every call.
            return context.getString(R.string.app_key);
        }

        /**
         * In the test, initAds comes first, then canShow reports whether a video is ready for
         * showAd.
         */
        public abstract void initAds();

        public abstract void showAd(Activity activity);

        public abstract boolean canShow();
    }

}
