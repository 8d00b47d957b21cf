/*
 * Base BaseAdapter for CardView that keeps a list of items and hands every getView call to the
 * subclass's bindView. setData replaces the list and notifies registered observers, which is how
 * CardView learns to rebuild its stack.
 */
package com.selnedor.android.library.chiemy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * CardView 的适配器：每个数据项一张卡片，由 bindView 创建或复用并绑定
 */
public abstract class CardAdapter<T> extends BaseAdapter {
    private final Context context;
    private List<T> data = new ArrayList<>();

    public CardAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setData(List<T> data) {
        // Null becomes an empty list so getCount returns 0 instead of failing. The given list is
        // kept by reference, not copied.
        this.data = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    /**
     * CardView always passes a null convertView, so implementations must be able to create a fresh
     * card.
     */
    protected abstract View bindView(int position, View convertView, ViewGroup parent);
}
