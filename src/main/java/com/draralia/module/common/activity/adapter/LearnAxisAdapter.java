/*
 * Row-list adapter whose loadSection appends a LearnAxisSectionRow built with the context, this
 * adapter and view type value 5 (SECTION_LEARN_AXIS). It keeps that row in sectionRow so
 * getSection can return it.
 */
package com.draralia.module.common.activity.adapter;

import android.content.Context;

import com.selnedor.android.library.row.BaseListAdapter;
import com.talrivan.corefeature.education.datamodel.bean.TrainStaticsBean;
import com.draralia.module.common.adapter.Refreshable;
import com.draralia.module.common.row.LearnAxisSectionRow;

import java.util.HashMap;
import java.util.Map;

public class LearnAxisAdapter extends BaseListAdapter implements Refreshable {
    Map<String, TrainStaticsBean> trainStatics = new HashMap<>();
    public LearnAxisAdapter(Context context) {
        super(context);
    }

    /**
     * Row view-type codes. from maps an int back to its constant and returns UNKNOWN for any value
     * without a match, so from(9) gives UNKNOWN.
     */
    private enum Type {
        UNKNOWN(0),
        HEADER(1),
        NORMAL(2),
        SECTION(3),
        SECTION_WRONG(4),
         SECTION_LEARN_AXIS(5),
        SECTION_FAST_GAME(6),
        ;

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public static Type from(int value) {
            for (Type type : Type.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return UNKNOWN;
        }

        public int getValue() {
            return value;
        }
    }

    public void loadSection(){
        // Each call appends another row and overwrites sectionRow. After two calls the list holds
        // two section rows, but getSection returns only the second.
        getRowList().append(sectionRow = new LearnAxisSectionRow(getContext(),this,Type.SECTION_LEARN_AXIS.getValue()));
    }
    LearnAxisSectionRow sectionRow;

    /**
     * Returns null until loadSection has run.
     */
    public LearnAxisSectionRow getSection() {
        return sectionRow;
    }
}
