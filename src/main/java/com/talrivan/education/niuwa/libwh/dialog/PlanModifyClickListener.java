/*
 * Modify handler for HomeworkPlanSettingDialog. It copies the current homework module from
 * HomeworkPlanManager and opens EditHomeworkDialog with that copy and the item's module form. It
 * then sets a PlanModifyCallback carrying the same copy, so the old module is what refreshModule
 * later submits.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleBean;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;

class PlanModifyClickListener implements View.OnClickListener {
    final HomeworkPlanSettingDialog owner;

    PlanModifyClickListener(HomeworkPlanSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        HomeworkModuleBean oldHomeworkModule = HomeworkPlanManager.getInstance().copyCurrentModule();

        EditHomeworkDialog createHomeworkDialog = EditHomeworkDialog.newInstance(oldHomeworkModule, owner.homeworkItem.toModule());
        createHomeworkDialog.show(owner.getFragmentManager(), null);
        // The listener is set right after show is called on the new dialog.
        createHomeworkDialog.setListener(new PlanModifyCallback(this, oldHomeworkModule));
    }
}
