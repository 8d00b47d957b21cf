package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.adapter;

import android.content.Context;

import com.selnedor.android.library.row.BaseListAdapter;
import com.talrivan.corefeature.education.datamodel.bean.ChineseCustomListenBean;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.row.ChinesePreviewAdapter;

import java.util.List;

/**
 * Turns ChineseCustomListenBean objects into rows and appends them to the row list, giving each
 * row a new id from a counter. addBeans builds rows of the row package's CustomListenRowAdapter
 * class, which has the same simple name as this one; addBean builds a ChinesePreviewAdapter row.
 */
public class CustomListenRowAdapter extends  BaseListAdapter {

    /**
     * Pre-incremented in generateId, so the first id is 1000, then 1001, and so on.
     */
    int nextId = 999;
    public CustomListenRowAdapter(Context context) {
        super(context);
    }

    public int generateId() {
        return ++nextId;
    }

    public void addBeans(List<ChineseCustomListenBean> beans) {
        for (ChineseCustomListenBean t : beans) {
            // The full name is needed because this adapter class has the same simple name as the
            // row class.
            com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.row.CustomListenRowAdapter row = new com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.row.CustomListenRowAdapter(getContext(), t, generateId());
            getRowList().append(row);
        }
    }

    public void addBean(ChineseCustomListenBean t) {
        ChinesePreviewAdapter row = new ChinesePreviewAdapter(getContext(), t, generateId());
        getRowList().append(row);
    }
}
