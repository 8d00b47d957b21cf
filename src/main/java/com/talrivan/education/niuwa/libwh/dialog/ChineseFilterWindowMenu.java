/*
 * Filter popup that keeps FilterWindowMenu's list and callback handling. It passes the constructor
 * arguments through unchanged and only swaps in its own layout resource.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.content.Context;

import com.draralia.module.common.dialog.FilterWindowMenu;
import com.draralia.module.common.dialog.filter.FilterAdapter;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

public class ChineseFilterWindowMenu<T> extends FilterWindowMenu<T> {

    public ChineseFilterWindowMenu(Context context, List<T> filterList, FilterAdapter.FilterCallback<T> callback) {
        super(context, filterList, callback);
    }

    @Override
    protected int getLayout() {
        return R.layout.popupmenu_chinese_filter;
    }

}
