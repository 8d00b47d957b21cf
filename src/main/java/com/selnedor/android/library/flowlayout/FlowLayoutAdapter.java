/*
 * Supplies child views for a FlowLayout: every item gets its own view inflated from itemLayoutId
 * and filled in by the subclass's bindView. The FlowLayout registers itself through the
 * package-private attach. notifyDataSetChanged then passes this adapter back to it through
 * setFlowLayoutAdapter, and does nothing before attach. getDatas returns the stored list itself,
 * so edits to it take effect only after notifying.
 */
package com.selnedor.android.library.flowlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * FlowLayout 的适配器：每个数据项用同一个布局生成一个子 View，再由 bindView 绑定数据。
 */
public abstract class FlowLayoutAdapter<T> {
    private Context context;
    private List<T> datas;
    private int itemLayoutId;
    private LayoutInflater inflater;
    /**
     * 当前使用本适配器的 FlowLayout，notifyDataSetChanged 时让它重建子 View
     */
    private FlowLayout flowLayout;

    public FlowLayoutAdapter(Context context, List<T> datas, int itemLayoutId) {
        this.context = context;
        // A null list becomes an empty one, so getCount and getItem never dereference null.
        this.datas = datas != null ? datas : new ArrayList<T>();
        this.itemLayoutId = itemLayoutId;
        this.inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    public List<T> getDatas() {
        return datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /**
     * 生成并绑定第 position 项的 View
     */
    public View getView(int position, ViewGroup parent) {
        // attachToRoot is false: parent only supplies layout params, and the caller adds the
        // returned view itself.
        View view = inflater.inflate(itemLayoutId, parent, false);
        bindView(position, getItem(position), view);
        return view;
    }

    public void notifyDataSetChanged() {
        if (flowLayout != null) {
            flowLayout.setFlowLayoutAdapter(this);
        }
    }

    void attach(FlowLayout flowLayout) {
        this.flowLayout = flowLayout;
    }

    public abstract void bindView(int position, T item, View view);
}
