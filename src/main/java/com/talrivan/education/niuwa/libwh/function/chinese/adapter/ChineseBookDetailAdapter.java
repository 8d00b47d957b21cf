/*
 * Builds the row chain for a book's detail list: chapter section headers, an optional
 * learning-axis row, and one unit row for each unit that has cups. addUnits and addGroupedUnits
 * both start a new header whenever the unit name changes. The grouped form puts everything under
 * one fixed section and rewrites the number in each name. Unit rows receive this adapter, and the
 * two maps are exposed through getters for state shared with those rows.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.selnedor.android.library.row.BaseListAdapter;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.TrainStaticsBean;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.education.niuwa.libwh.function.chinese.row.ChapterRow;
import com.talrivan.education.niuwa.libwh.function.chinese.row.ChapterRowAlt;
import com.talrivan.education.niuwa.libwh.function.chinese.row.ChineseUnitRow;
import com.talrivan.education.niuwa.libwh.function.chinese.row.ChineseUnitRow2;
import com.talrivan.education.niuwa.libwh.function.chinese.row.LearnAxisSectionAdapter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChineseBookDetailAdapter extends BaseListAdapter {
    LearnAxisSectionAdapter sectionLearnAxisRow;
    /**
     * Held weakly so the adapter does not keep the RecyclerView alive.
     */
    WeakReference<RecyclerView> recyclerRef;
    /**
     * This map and unitStatusMap are filled and read through their getters; nothing in this class
     * writes them.
     */
    Map<Object, TrainStaticsBean[]> trainStaticsMap = new HashMap<>();
    Map<Object, Boolean> unitStatusMap = new HashMap<>();

    public ChineseBookDetailAdapter(Context context, RecyclerView recycler) {
        super(context);

        this.recyclerRef = new WeakReference<>(recycler);
    }

    public void addSection(String name) {
        final ChapterRow groupRow = new ChapterRow(this.getContext(), name, Type.SECTION.getValue());
        this.getRowList().append(groupRow);
    }

    public void addLearnAxis() {
        sectionLearnAxisRow = new LearnAxisSectionAdapter(this.getContext(), Type.SECTION_LEARN_AXIS.getValue());
        getRowList().append(sectionLearnAxisRow);
    }

    public LearnAxisSectionAdapter getLearnAxisRow() {
        return sectionLearnAxisRow;
    }

    public void addUnits(List<Table_chinese_unit> units, String bookId) {
        String lastUnit = "";
        for (Table_chinese_unit unit : units) {
            // A header is added each time the name differs from the previous non-null name. Null
            // names neither add a header nor change that tracking.
            if (unit.getUnit() != null && !unit.getUnit().equals(lastUnit)) {
                lastUnit = unit.getUnit();
                addSection(unit.getUnit());
            }

            // Units with no cups get no row, but their header has already been added. For example,
            // names A, A, B with B at 0 cups give header A, two rows, then header B.
            if (unit.allCups() == 0)
                continue;

            ChineseUnitRow2 row = new ChineseUnitRow2(this.getContext(), unit, bookId, Type.UNIT.getValue(), this);
            this.getRowList().append(row);
        }
    }

    public void addGroupedUnits(List<Table_chinese_unit> units, String bookId) {
        final String groupName = "课文目录";

        addSection(groupName);

        String lastUnit = "";
        for (Table_chinese_unit unit : units) {
            if (unit.getUnit() != null && !unit.getUnit().equals(lastUnit)) {
                lastUnit = unit.getUnit();
                // replace the first number in the unit name with its Chinese numeral
                String numberS = CommonUtil.findFirstGroup(lastUnit, "([0-9]+)");
                String title;
                if (numberS != null) {
                    int number = CommonUtil.parseIntOrDefault(numberS, 0);
                    // String.replace swaps every occurrence of the digit text, so "Unit 3" becomes
                    // "Unit " plus toChineseNumber(3). If parsing fails, the default 0 is
                    // converted instead.
                    title = lastUnit.replace(numberS, CommonUtil.toChineseNumber(number));
                } else
                    title = lastUnit;

                // Each chapter header takes its view type from nextTypeId() rather than from a
                // Type value.
                ChapterRowAlt groupRow = new ChapterRowAlt(this.getContext(), title, nextTypeId());
                this.getRowList().append(groupRow);
            }

            if (unit.allCups() == 0)
                continue;

            ChineseUnitRow row = new ChineseUnitRow(this.getContext(), unit, bookId, Type.UNIT.getValue(), this);
            this.getRowList().append(row);
        }
    }

    public Map<Object, TrainStaticsBean[]> getTrainStaticsMap() {
        return trainStaticsMap;
    }

    public Map<Object, Boolean> getUnitStatusMap() {
        return unitStatusMap;
    }

    /**
     * Row view type ids; from() maps any unlisted value to UNKNOWN.
     */
    private enum Type {
        UNKNOWN(0),
        TITLE(1),
        NORMAL(2),
        SECTION(3),
        UNIT(4),
        SECTION_LEARN_AXIS(5);

        private final int value;

        private Type(int value) {
            this.value = value;
        }

        public static Type from(int value) {
            for (Type c : Type.values()) {
                if (c.getValue() == value) {
                    return c;
                }
            }
            return Type.UNKNOWN;
        }

        public int getValue() {
            return value;
        }
    }
}
