/*
 * Base adapter for the navigator: subclasses supply the title count, one title view per index and
 * an optional indicator, while observers registered here are told whenever that data changes.
 */
package com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * CommonNavigator 的适配器：提供标题个数、每个标题 View 和指示器
 */
public abstract class CommonNavigatorAdapter {

    private final DataSetObservable dataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * 返回 null 表示不要指示器
     */
    public abstract IPagerIndicator getIndicator(Context context);

    public final void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }

    /**
     * Calls onChanged on every registered observer, so call it after the count or the titles
     * change.
     */
    public final void notifyDataSetChanged() {
        dataSetObservable.notifyChanged();
    }
}
