/*
 * A BaseListAdapter with only a context constructor and no behaviour of its own.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.adapter;

import android.content.Context;

import com.selnedor.android.library.row.BaseListAdapter;

public class CustomListenSimpleAdapter extends BaseListAdapter {

    public CustomListenSimpleAdapter(Context context) {
        super(context);
    }
}
