/*
 * Abstract hierarchy behind ad building. Each factory kind (interstitial, view, native view,
 * dialog, recycler adapter, list adapter, badge) overrides build to call its own abstract create
 * method. A concrete subclass therefore supplies only that one method. Extra inputs reach the
 * factories through setters (listener, adapter, data), which must be called before build for
 * create to see them. The produced items sit on separate base types: InterstitialAd, AdView,
 * NativeAdView and ActivityAdView.
 */
package org.alrinix.etmz.ads;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

public abstract class AdFactory {
    private Class<? extends Activity> targetActivity;

    public Class<? extends Activity> getTargetActivity() {
        return this.targetActivity;
    }

    public static abstract class BaseAdProvider extends AdProviderBase implements AdItem {
        public BaseAdProvider(Context context) {
            super(context);
        }
        /**
         * Reads the same interests string resource that AdPrefs.getInterests returns, here from
         * the provider's own context.
         */
        protected String getInterests() {
            return context.getString(R.string.interests);
        }
    }

    public static abstract class BaseAdFactory extends ViewAdBase {
        protected BaseAdFactory(Context context) {
            super(context);
        }
    }

    public static abstract class InterstitialFactory extends BaseAdFactory {
        public InterstitialFactory(Context context) {
            super(context);
        }
        @Override
        public AdItem build() {
            return this.createInterstitial();
        }
        /**
         * The only method a concrete interstitial factory has to write; build hands back whatever
         * it returns.
         */
        public abstract InterstitialAd createInterstitial();
    }

    public static abstract class InterstitialAd extends AdBase {
        public InterstitialAd(Context context) {
            super(context);
        }
    }

    public static abstract class ViewAdFactory extends BaseAdFactory {
        public ViewAdFactory(Context context) {
            super(context);
        }
        @Override
        public AdItem build() {
            return this.createView();
        }
        public abstract AdView createView();
    }

    public static abstract class NativeAdFactory extends ViewAdFactory {
        public NativeAdFactory(Context context) {
            super(context);
        }
        /**
         * build and createView both go to createNativeView, so a native factory yields a
         * NativeAdView from either entry point.
         */
        @Override
        public AdItem build() {
            return this.createNativeView();
        }
        @Override
        public AdView createView() {
            return this.createNativeView();
        }
        public abstract NativeAdView createNativeView();
    }

    public static abstract class NativeAdView extends AdView {
        protected NativeAdView(Context context) {
            super(context);
        }
    }

    public static abstract class AdView extends ActivityPromoteBase {
        public AdView(Context context) {
            super(context);
        }
    }

    public static abstract class DialogFactory extends BaseAdFactory {
        public DialogFactory(Context context) {
            super(context);
        }
        @Override
        public AdItem build() {
            return this.createView();
        }
        /**
         * Must be called before build for the listener to be set when createView runs.
         */
        public void setListener(AdCallback listener) {
            this.listener = listener;
        }
        public abstract ActivityAdView createView();
    }

    public static abstract class ActivityAdView extends AdView {
        /**
         * Given once through the constructor rather than assigned after the view exists.
         */
        protected AdCallback listener;
        public ActivityAdView(Context context, AdCallback listener) {
            super(context);
            this.listener = listener;
        }
    }

    public static abstract class RecyclerAdapterFactory extends BaseAdFactory {
        /**
         * The recycler adapter that createAdapter wraps; it stays null until setAdapter is called.
         */
        protected RecyclerView.Adapter adapter;
        public RecyclerAdapterFactory(Context context) {
            super(context);
        }
        @Override
        public AdItem build() {
            return this.createAdapter();
        }
        public void setAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
        }
        public abstract PromoteAdapterBase createAdapter();
    }

    public static abstract class ListAdapterFactory extends BaseAdFactory {
        /**
         * List contents used by createAdapter; null until setData is called.
         */
        protected ListData data;
        public ListAdapterFactory(Context context) {
            super(context);
        }
        @Override
        public AdItem build() {
            return this.createAdapter();
        }
        public void setData(ListData data) {
            this.data = data;
        }
        public abstract PromoteAdapterBase createAdapter();
    }

    public static abstract class BadgeFactory extends BaseAdFactory {
        protected BadgeFactory(Context context) {
            super(context);
        }
        @Override
        public AdItem build() {
            return this.createBadge();
        }
        public abstract AdBadge createBadge();
    }


}
