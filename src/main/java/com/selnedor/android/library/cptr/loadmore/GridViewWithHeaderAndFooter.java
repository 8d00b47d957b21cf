/*
 * Extends GridView so footer views can follow the data items, each starting a row of its own.
 * setAdapter wraps the caller's adapter in a FooterAdapter. The wrapper passes data positions
 * through, pads the last data row with invisible cells, and gives each footer a full row: the
 * first cell holds the footer and the rest hold invisible placeholders. The wrapper listens to the
 * inner adapter and passes its changes on, and adding or removing a footer tells the wrapper to
 * refresh. The footer list lives on the grid, so footers added before or after setAdapter both
 * appear.
 */
package com.selnedor.android.library.cptr.loadmore;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以在末尾加 footer 的 GridView：数据项之后补齐一行，每个 footer 单独占一行的第一格。
 * getAdapter 返回的是使用者设置的 adapter，不是内部的包装。
 */
public class GridViewWithHeaderAndFooter extends GridView {

    private final List<View> footers = new ArrayList<>();
    /**
     * The caller's adapter, returned from getAdapter in place of the internal wrapper.
     */
    private ListAdapter adapter;
    private FooterAdapter footerAdapter;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (footerAdapter != null) {
            // The old wrapper stops listening to its inner adapter, so later changes there no
            // longer refresh this grid.
            footerAdapter.detach();
        }
        this.adapter = adapter;
        footerAdapter = adapter == null ? null : new FooterAdapter(adapter);
        super.setAdapter(footerAdapter);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    public int getFooterViewCount() {
        return footers.size();
    }

    public void addFooterView(View footer) {
        // Duplicates are ignored, because one View cannot sit in two cells.
        if (!footers.contains(footer)) {
            footers.add(footer);
            if (footerAdapter != null) {
                footerAdapter.notifyDataSetChanged();
            }
        }
    }

    public boolean removeFooterView(View footer) {
        boolean removed = footers.remove(footer);
        if (removed && footerAdapter != null) {
            footerAdapter.notifyDataSetChanged();
        }
        return removed;
    }

    private int columns() {
        int n = getNumColumns();
        // Falls back to one column when the grid reports zero or fewer, so the row math never
        // divides by zero.
        return n > 0 ? n : 1;
    }

    /**
     * 数据项 + 补齐本行的空格 + 每个 footer 一整行
     */
    private class FooterAdapter extends BaseAdapter {
        private final ListAdapter inner;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        FooterAdapter(ListAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(observer);
        }

        void detach() {
            inner.unregisterDataSetObserver(observer);
        }

        private int paddedDataCount() {
            int count = inner.getCount();
            int cols = columns();
            // The data count is rounded up to whole rows only when footers exist: 7 items in 3
            // columns give (7 + 2) / 3 * 3 = 9, so positions 7 and 8 are blank.
            return footers.isEmpty() ? count : (count + cols - 1) / cols * cols;
        }

        @Override
        public int getCount() {
            // Each footer adds a full row of cells: 9 padded cells, 3 columns and 2 footers give a
            // count of 15.
            return paddedDataCount() + footers.size() * columns();
        }

        @Override
        public Object getItem(int position) {
            return position < inner.getCount() ? inner.getItem(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position < inner.getCount() ? inner.getItemId(position) : -1;
        }

        @Override
        public boolean isEnabled(int position) {
            // Blank cells and footers are never enabled, so they cannot be selected or clicked as
            // items.
            return position < inner.getCount() && inner.isEnabled(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Must be false, because some positions return false from isEnabled.
            return false;
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < inner.getCount()) {
                return inner.getItemViewType(position);
            }
            // footer 和空格不回收
            return IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < inner.getCount()) {
                return inner.getView(position, convertView, parent);
            }
            // The offset counts cells past the padded data. In the 15-cell example, position 9
            // gives offset 0 and footer 0, and position 12 gives offset 3 and footer 1. Positions
            // 7, 8, 10, 11, 13 and 14 become blank cells.
            int offset = position - paddedDataCount();
            if (offset >= 0 && offset % columns() == 0) {
                View footer = footers.get(offset / columns());
                // A footer still held by another parent is detached first so the grid can add it;
                // if its parent is already this grid, it stays in place.
                if (footer.getParent() instanceof ViewGroup && footer.getParent() != parent) {
                    ((ViewGroup) footer.getParent()).removeView(footer);
                }
                return footer;
            }
            // A new invisible view is made for each blank cell; it takes up its cell's space but
            // shows nothing.
            View empty = new View(parent.getContext());
            empty.setVisibility(INVISIBLE);
            return empty;
        }
    }
}
