/*
 * Forwards a click to ChineseUnitRow2.invokeMoreCallback, passing the row and the unit captured
 * when the listener was built.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;

class ChineseUnitClickListener implements View.OnClickListener {
    final ChineseUnitRow2 row;
    final Table_chinese_unit unit;

    ChineseUnitClickListener(ChineseUnitRow2 chineseUnitRow2, Table_chinese_unit table_chinese_unit) {
        this.row = chineseUnitRow2;
        this.unit = table_chinese_unit;
    }

    @Override
    public void onClick(View v) {
        ChineseUnitRow2.invokeMoreCallback(this.row, this.unit);
    }
}
