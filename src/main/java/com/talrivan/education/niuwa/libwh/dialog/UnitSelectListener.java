/*
 * Event subscriber for GradeBookChooseDialog. When any Chinese unit table event arrives, it
 * dismisses the dialog without checking which unit the event carries.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.event.EducationEventAdapter;

class UnitSelectListener extends EducationEventAdapter {
    final GradeBookChooseDialog dialog;

    UnitSelectListener(GradeBookChooseDialog gradebookchoosedialog) {
        dialog = gradebookchoosedialog;
    }

    @Override
    public void onChineseUnitTable(Table_chinese_unit unit) {
        dialog.dismiss();
    }
}
