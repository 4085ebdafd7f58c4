/*
 * Concrete cross-promotion builders. Each turns its inherited context and listener into one kind
 * of ad item: a view, an interstitial banner, a badge or a list adapter. build returns that item,
 * and every builder here returns null from getTag.
 */
package org.alrinix.etmz.ads;

import android.app.Activity;
import android.content.Context;

import com.android.crosspromote.view.badge.CrosspromoteBadge;

public class AdFactories extends AdFactory {

    public static class ViewBuilder extends ViewAdFactory {

        public ViewBuilder(Context context) {
            super(context);
        }

        @Override
        public AdItem build() {
            // Repeats the delegation ViewAdFactory.build already does, so createView is the one
            // place the view is made.
            return this.createView();
        }

        @Override
        protected String getTag() {
            return null;
        }

        @Override
        public AdView createView() {
            // The listener is copied onto the view when it is made, so a listener assigned to the
            // builder afterwards does not reach this view.
            AdView view = new CrossPromoView(this.context);
            view.setListener(this.listener);
            return view;
        }

    }

    public static class InterstitialBuilder extends InterstitialFactory {

        public InterstitialBuilder(Context context) {
            super(context);
        }

        @Override
        public AdItem build() {
            return this.createInterstitial();
        }

        @Override
        protected String getTag() {
            return null;
        }

        @Override
        public InterstitialAd createInterstitial() {
            CrossPromoBanner banner = new CrossPromoBanner(this.context);
            banner.setListener(this.listener);
            return banner;
        }

    }

    public static class BadgeBuilder extends BadgeFactory {

        /**
         * Protected, unlike the other builders' constructors, so only package or subclass code can
         * create a BadgeBuilder.
         */
        protected BadgeBuilder(Context context) {
            super(context);
        }

        @Override
        protected String getTag() {
            return null;
        }

        @Override
        public AdBadge createBadge() {
            CrosspromoteBadge badge = new CrosspromoteBadge(this.context);
            badge.setAdListener(this.listener);
            return badge;
        }

        @Override
        public AdItem build() {
            return this.createBadge();
        }

    }

    public static class ListBuilder extends RecyclerAdapterFactory {

        public ListBuilder(Context context) {
            super(context);
        }

        @Override
        protected String getTag() {
            return null;
        }

        @Override
        public PromoteAdapterBase createAdapter() {
            // The context is cast to Activity, so a ListBuilder made with any other context throws
            // ClassCastException here. If setAdapter was never called, the wrapped adapter passed
            // in is null.
            ActivityAdapter adapter = new ActivityAdapter(this.adapter, (Activity) this.context);
            adapter.setListener(this.listener);
            return adapter;
        }

        @Override
        public AdItem build() {
            return this.createAdapter();
        }

    }

}
