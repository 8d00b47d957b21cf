/*
 * Row base that passes data and a view type to ItemRow; the two-argument constructor fixes the
 * type at 0, and the other lets subclasses choose one.
 */
package com.selnedor.android.library.row;

import android.content.Context;

/**
 * 列表 Row 基类：子类在 createView 中创建布局，在 getView 中绑定数据。
 * <p/>
 * 加入 BaseListAdapter 的 row 列表后，viewType 即该 row 的 item view type。
 */
public abstract class BaseRow<T> extends ItemRow<T> {

    /**
     * Rows built with this constructor all share view type 0.
     */
    public BaseRow(Context context, T data) {
        super(context, data, 0);
    }

    public BaseRow(Context context, T data, int viewType) {
        super(context, data, viewType);
    }
}
