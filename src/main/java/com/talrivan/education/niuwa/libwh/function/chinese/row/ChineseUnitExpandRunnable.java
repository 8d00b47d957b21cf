/*
 * Restores a unit row's expanded state from the adapter's unit status map, keyed by the unit
 * captured when the runnable was built.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;

class ChineseUnitExpandRunnable implements Runnable {
    final ChineseUnitRow2 row;
    final Table_chinese_unit unit;
    final ChineseUnitRow2.ViewHolder holder;

    ChineseUnitExpandRunnable(ChineseUnitRow2 chineseUnitRow2, Table_chinese_unit table_chinese_unit, ChineseUnitRow2.ViewHolder viewHolder) {
        this.row = chineseUnitRow2;
        this.unit = table_chinese_unit;
        this.holder = viewHolder;
    }

    @Override
    public void run() {
        Boolean isExpand = this.row.adapter.getUnitStatusMap().get(this.unit);
        // A missing entry counts as collapsed, so a unit never toggled starts closed. The layout
        // is set explicitly either way, so it does not keep a state from an earlier bind.
        if (isExpand != null && isExpand.booleanValue()) {
            this.holder.expandableLayout.setExpand(true);
        } else {
            this.holder.expandableLayout.setExpand(false);
        }
    }
}
