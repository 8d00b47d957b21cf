/*
 * Builds the row list for a Chinese custom-listen screen by wrapping each ChineseCustomListenBean
 * in a row adapter and appending it to the list kept by BaseListAdapter. Bulk adds use
 * CustomListenRowAdapter under one fixed type id. Single adds use ChinesePreviewAdapter with a
 * fresh id from nextTypeId().
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.adapter;

import android.content.Context;

import com.selnedor.android.library.row.BaseListAdapter;
import com.talrivan.corefeature.education.datamodel.bean.ChineseCustomListenBean;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.row.ChinesePreviewAdapter;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.row.CustomListenRowAdapter;

import java.util.List;

public class ChineseCustomListenListAdapter extends BaseListAdapter {


    public ChineseCustomListenListAdapter(Context context) {
        super(context);
    }

    public void addItems(List<ChineseCustomListenBean> items) {

        // Rows go after any existing rows, in the list's own order. An empty list adds nothing,
        // and a null list throws on the for-each.
        for (ChineseCustomListenBean homework : items) {
            // Every bulk row shares the CHINESE_CUSTOM_LISTEN_ITEM value, 1, as its type id.
            getRowList().append(new CustomListenRowAdapter(getContext(), homework, Type.CHINESE_CUSTOM_LISTEN_ITEM.getValue()));
        }
    }

    public void addItem(ChineseCustomListenBean homework) {

        getRowList().append(new ChinesePreviewAdapter(getContext(), homework, nextTypeId()));

    }

    /**
     * Maps row type ids to constants. from() returns UNKNOWN for any id not listed, so from(5)
     * gives UNKNOWN.
     */
    private enum Type {
        UNKNOWN(0),
        CHINESE_CUSTOM_LISTEN_ITEM(1),
        ;

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public static Type from(int i) {
            for (Type type : values()) {
                if (type.getValue() == i) {
                    return type;
                }
            }
            return UNKNOWN;
        }

        public int getValue() {
            return value;
        }
    }

}
