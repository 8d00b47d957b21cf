/*
 * Click listener that keeps one row and one unit and, on click, passes that unit to the row's
 * startDownload, so the download begins only from this button.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;

/**
 * Positive button of the mobile-data prompt in ChineseUnitRow2: starts the unit download the user
 * has just accepted.
 */
class UnitDownloadConfirmListener implements View.OnClickListener {
    final ChineseUnitRow2 row;
    /**
     * The unit is fixed when the listener is built, so a click always downloads this unit,
     * whatever the row shows when the click happens.
     */
    final Table_chinese_unit unit;

    UnitDownloadConfirmListener(ChineseUnitRow2 row, Table_chinese_unit unit) {
        this.row = row;
        this.unit = unit;
    }

    @Override
    public void onClick(View v) {
        row.startDownload(unit);
    }
}
