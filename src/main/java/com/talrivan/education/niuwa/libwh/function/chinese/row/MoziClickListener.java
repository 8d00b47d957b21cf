/*
 * Handles taps on a unit's mozi area, whether from the user or from handleUnitAction's
 * performClick when pageType is "41". If PermissionManager allows the unit, it opens the mozi
 * preview with 152; otherwise it opens PermissionActivity with the unit's permission and 151.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.preview.ChinesePreviewMoziActivity;
import com.draralia.module.common.activity.PermissionActivity;
import com.talrivan.corefeature.education.permission.PermissionManager;

class MoziClickListener implements View.OnClickListener {
    final ChineseUnitRow2 row;
    final Table_chinese_unit unit;

    MoziClickListener(ChineseUnitRow2 row, Table_chinese_unit unit) {
        this.row = row;
        this.unit = unit;
    }

    @Override
    public void onClick(View v) {
        // Checked at tap time, so the result follows the current permission rather than the lock
        // icons drawn at bind time.
        if (PermissionManager.getInstance().isAllowed(unit)) {
            ChinesePreviewMoziActivity.start(unit, row.getContext(), 152);
        } else {
            PermissionActivity.start(unit.getPermission(), row.getContext(), 151);
        }
    }
}
