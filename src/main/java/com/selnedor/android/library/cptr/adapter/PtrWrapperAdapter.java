/*
 * Wraps a RecyclerView adapter and adds footer views after its items, so inner items sit at
 * positions 0 to n-1 and each footer takes one row after them. Each footer gets its own view type
 * built from its index. onCreateViewHolder turns that type back into the footer view, while inner
 * items are created, bound and given ids by the inner adapter. The ForwardObserver registered in
 * the constructor repeats every inner change on this adapter with the same positions, which is
 * correct because footers always come after the inner items. When attached to a grid, the span
 * lookup is wrapped so that footers fill a whole row.
 */
package com.selnedor.android.library.cptr.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 包装 RecyclerView 的 adapter，在列表末尾加 footer（加载更多）。
 * 数据变化由被包装的 adapter 通知，位置不受 footer 影响。
 */
public class PtrWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * footer 的 viewType 从这里开始，每个 footer 一个
     */
    static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE / 2;

    /**
     * The inner adapter's count is read on every call, so footer positions move as it grows or
     * shrinks.
     */
    private final RecyclerView.Adapter adapter;
    /**
     * Footers are kept in display order with no nulls or duplicates, and a footer's index is also
     * its offset in its view type.
     */
    private final List<View> footers = new ArrayList<>();

    public PtrWrapperAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(new ForwardObserver());
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void addFooterView(View footer) {
        if (footer == null || footers.contains(footer)) {
            return;
        }
        footers.add(footer);
        // The new footer is last, so its position is the inner count plus the footer count minus
        // one: with 5 items and now 2 footers, that is 6.
        notifyItemInserted(adapter.getItemCount() + footers.size() - 1);
    }

    public void removeFooterView(View footer) {
        int index = footers.indexOf(footer);
        if (index < 0) {
            return;
        }
        footers.remove(index);
        // The removed footer sat at the inner count plus its index: with 5 items and index 1, that
        // is position 6.
        notifyItemRemoved(adapter.getItemCount() + index);
    }

    public int getFooterCount() {
        return footers.size();
    }

    public boolean isFooter(int position) {
        // Every position past the inner items counts as a footer, assuming positions stay below
        // getItemCount.
        return position >= adapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            // Footer types count up from TYPE_FOOTER_BASE by footer index: with 10 inner items,
            // position 11 is footer 1 and gets TYPE_FOOTER_BASE + 1.
            return TYPE_FOOTER_BASE + position - adapter.getItemCount();
        }
        return adapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        if (isFooter(position)) {
            return RecyclerView.NO_ID;
        }
        return adapter.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reverses getItemViewType; an inner view type gives an index outside 0 to the footer
        // count, so the inner adapter creates that holder.
        int footerIndex = viewType - TYPE_FOOTER_BASE;
        if (footerIndex >= 0 && footerIndex < footers.size()) {
            View footer = footers.get(footerIndex);
            // footer 占满一行
            if (footer.getLayoutParams() == null) {
                // MATCH_PARENT width makes the footer as wide as the list, and WRAP_CONTENT height
                // keeps its natural height.
                footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // A View can have only one parent, and RecyclerView throws when it adds a child that
            // already has one, so the footer is detached from any earlier parent first.
            if (footer.getParent() instanceof ViewGroup) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            return new FooterHolder(footer);
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders are never bound, so a footer shows whatever state its owner has given the
        // view.
        if (!isFooter(position)) {
            adapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only the layout manager present at attach time is checked, and the lookup it holds then
        // is kept for every non-footer position.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Footers span all columns; other positions keep the span the earlier lookup
                    // gives.
                    return isFooter(position) ? grid.getSpanCount() : inner.getSpanSize(position);
                }
            });
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 把被包装 adapter 的变化转给 RecyclerView
     */
    private class ForwardObserver extends RecyclerView.AdapterDataObserver {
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
            // A moved range is reported as a full data change, not as a move.
            notifyDataSetChanged();
        }
    }
}
