/*
 * Row base whose two-argument constructor uses view type 0; the three-argument form sets the type
 * explicitly.
 */
package com.selnedor.android.library.row;

import android.content.Context;

public abstract class ItemRow<T> extends RowTemplate<T> {

    public ItemRow(Context context, T data) {
        super(context, data, 0);
    }

    public ItemRow(Context context, T data, int viewType) {
        super(context, data, viewType);
    }
}
