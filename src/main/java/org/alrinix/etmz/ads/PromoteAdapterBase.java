package org.alrinix.etmz.ads;

import android.support.v7.widget.RecyclerView;

/**
 * A RecyclerView adapter that can also be returned as an AdItem.
 */
public abstract class PromoteAdapterBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdItem {
}
