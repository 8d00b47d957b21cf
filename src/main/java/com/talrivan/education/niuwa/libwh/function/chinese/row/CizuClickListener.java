/*
 * Handles taps on a unit's cizu area. If PermissionManager allows the unit, it opens the cizu
 * preview; otherwise it opens PermissionActivity with the unit's permission.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.preview.ChinesePreviewCizuActivity;
import com.draralia.module.common.activity.PermissionActivity;
import com.talrivan.corefeature.education.permission.PermissionManager;

class CizuClickListener implements View.OnClickListener {

    final ChineseUnitRow2 row;
    final Table_chinese_unit unit;

    CizuClickListener(ChineseUnitRow2 row, Table_chinese_unit unit) {
        this.row = row;
        this.unit = unit;
    }

    @Override
    public void onClick(View v) {
        // Permission is checked on each tap, not when the row is bound, so a change in permission
        // takes effect without a rebind.
        if (PermissionManager.getInstance().isAllowed(unit)) {
            ChinesePreviewCizuActivity.start(unit, row.getContext(), 152);
        } else {
            PermissionActivity.start(unit.getPermission(), row.getContext(), 151);
        }
    }
}
