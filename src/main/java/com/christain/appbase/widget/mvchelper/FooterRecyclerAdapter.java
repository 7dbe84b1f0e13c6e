/*
 * Wraps another RecyclerView adapter so its rows come first and one optional footer view follows
 * at position inner.getItemCount(). Row positions and view types pass through unchanged. An
 * observer on the inner adapter re-announces each of its change events on the wrapper, so the
 * RecyclerView sees them. The footer gets its own reserved view type and a holder built around the
 * footer view itself.
 */
package com.christain.appbase.widget.mvchelper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows a RecyclerView adapter's rows followed by one footer view.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
class FooterRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // The inner adapter must never return this view type, or its rows would be given the footer
    // holder.
    private static final int FOOTER_TYPE = Integer.MIN_VALUE + 7;
    private final RecyclerView.Adapter inner;
    private View footer;

    FooterRecyclerAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
        // Positions can be forwarded unshifted because the footer sits after every inner row.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    void setFooter(View footer) {
        // The footer's position equals the inner count: with 10 rows it is position 10. It is
        // inserted the first time and reported as changed on later replacements.
        boolean had = this.footer != null;
        this.footer = footer;
        if (had) {
            notifyItemChanged(inner.getItemCount());
        } else {
            notifyItemInserted(inner.getItemCount());
        }
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + (footer == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position < inner.getItemCount() ? inner.getItemViewType(position) : FOOTER_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != FOOTER_TYPE) {
            return inner.onCreateViewHolder(parent, viewType);
        }
        // A View can have only one parent, so a footer still attached through an earlier holder is
        // detached before it is wrapped again.
        if (footer.getParent() != null) {
            ((ViewGroup) footer.getParent()).removeView(footer);
        }
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer position is not bound here; its contents are set by whoever holds the footer
        // view.
        if (position < inner.getItemCount()) {
            inner.onBindViewHolder(holder, position);
        }
    }
}
