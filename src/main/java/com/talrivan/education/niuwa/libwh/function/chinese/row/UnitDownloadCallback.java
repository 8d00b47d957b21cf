/*
 * Runs on a unit row when an operation ends. On success it repeats the user's action on the row's
 * bound holder, then refreshes the row's adapter. boundHolder, pageType and adapter are read from
 * the row when the callback runs, not when it is built.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;

/**
 * Runs after an action on a unit finishes. Only Boolean.TRUE counts as success; null, false or any
 * other type does nothing.
 */
class UnitDownloadCallback implements Callback {
    final Table_chinese_unit unit;
    final ChineseUnitRow2 row;

    UnitDownloadCallback(ChineseUnitRow2 chineseUnitRow2, Table_chinese_unit table_chinese_unit) {
        this.row = chineseUnitRow2;
        this.unit = table_chinese_unit;
    }

    @Override
    public void execute(Object receiver) {
        if (receiver != null && (receiver instanceof Boolean) && ((Boolean) receiver).booleanValue()) {
            // The holder may have been recycled for another unit in the meantime. The matching
            // view is only expanded or clicked when it still shows this unit.
            if (this.row.boundHolder.unit == this.unit) {
                // A null or unmatched pageType toggles the expandable layout. "42" and "41" replay
                // a click on their own layouts instead.
                if (this.row.pageType == null) {
                    // This branch is reached only when the holder's unit is this very object. The
                    // comparison is by reference, so an equal but separately loaded unit counts as
                    // a mismatch and nothing is repeated.
                    this.row.boundHolder.expandableLayout.toggle();
                } else if (this.row.pageType.equals("42")) {
                    // equals is called on pageType only after the null case above, so it cannot
                    // throw here.
                    this.row.boundHolder.listenLayout.performClick();
                } else if (this.row.pageType.equals("41")) {
                    this.row.boundHolder.moziLayout.performClick();
                } else {
                    this.row.boundHolder.expandableLayout.toggle();
                }
            }
            // The adapter is refreshed on any success, even when the holder has moved on to
            // another unit.
            if (this.row.adapter != null) {
                // This runs after the repeat step within the same success, so the click or toggle
                // acts on the holder before the adapter is told to rebind.
                this.row.adapter.notifyDataSetChanged();
            }
        }
    }
}
