/*
 * Handles a click on a unit's open action. If PermissionManager allows the unit, it starts
 * ChinesePreviewChengyuActivity for that unit. Otherwise it starts PermissionActivity with the
 * unit's permission. Both screens are started from the row's context, and each uses its own
 * request code (152 or 151).
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.permission.PermissionManager;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.preview.ChinesePreviewChengyuActivity;
import com.draralia.module.common.activity.PermissionActivity;

class ChineseChengyuOpenListener implements View.OnClickListener {
    final Table_chinese_unit unit;
    final ChineseUnitRow2 row;

    ChineseChengyuOpenListener(ChineseUnitRow2 chineseUnitRow2, Table_chinese_unit table_chinese_unit) {
        this.row = chineseUnitRow2;
        this.unit = table_chinese_unit;
    }

    @Override
    public void onClick(View view) {
        if (PermissionManager.getInstance().isAllowed(this.unit)) {
            ChinesePreviewChengyuActivity.start(this.unit, this.row.getContext(), 152);
        } else {
            PermissionActivity.start(this.unit.getPermission(), this.row.getContext(), 151);
        }
    }
}
