/*
 * Wraps a host RecyclerView adapter so that list row 0 is the cross-promotion banner and list row
 * n+1 is host row n. Item count, view types and binding go to the host adapter with the index
 * shifted by one. The banner row is never passed to the host.
 */
package org.alrinix.etmz.ads;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * The host's adapter with one promotion row first. Every other row is the host's, at its own
 * position.
 */
public class ActivityAdapter extends PromoteAdapterBase {
    /**
     * Marks the banner row. The host's own view types must not use this value, or
     * onCreateViewHolder would give them the banner view.
     */
    private static final int PROMOTION_TYPE = Integer.MIN_VALUE;

    private RecyclerView.Adapter adapter;
    private CrossPromoBanner banner;

    public ActivityAdapter(RecyclerView.Adapter adapter, Activity activity) {
        this.adapter = adapter;
        this.banner = new CrossPromoBanner(activity);
    }

    public void setListener(AdCallback listener) {
        banner.setListener(listener);
    }

    @Override
    public int getItemCount() {
        // With no host adapter there is still one row, the banner. A host with 3 rows gives 4.
        return adapter == null ? 1 : adapter.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? PROMOTION_TYPE : adapter.getItemViewType(position - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == PROMOTION_TYPE) {
            // Wraps the one banner view the adapter owns. The subclass is anonymous because
            // ViewHolder is abstract.
            return new RecyclerView.ViewHolder(banner.getView()) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the banner and is left alone. List position 1 binds host row 0.
        if (position > 0) {
            adapter.onBindViewHolder(holder, position - 1);
        }
    }
}
