/*
 * Opens the listen preview for the unit captured when the row was bound, passing 152. It checks no
 * permission, unlike the mozi and cizu listeners. handleUnitAction also triggers it through
 * performClick when pageType is "42".
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.preview.NewChinesePreviewListenActivity;

class ListenClickListener implements View.OnClickListener {
    final ChineseUnitRow2 row;
    final Table_chinese_unit unit;

    ListenClickListener(ChineseUnitRow2 row, Table_chinese_unit unit) {
        this.row = row;
        this.unit = unit;
    }

    @Override
    public void onClick(View v) {
        NewChinesePreviewListenActivity.launch(unit, row.getContext(), 152);
    }
}
