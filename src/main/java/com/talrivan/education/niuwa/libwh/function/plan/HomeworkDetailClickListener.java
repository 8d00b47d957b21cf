/*
 * On click, opens a HomeworkPlanSettingDialog for the bound homework item through the activity's
 * support fragment manager, with no tag.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkItemBean;
import com.talrivan.education.niuwa.libwh.dialog.HomeworkPlanSettingDialog;

class HomeworkDetailClickListener implements View.OnClickListener {
    final QuestionBankSelectActivity activity;
    final HomeworkItemBean bean;

    HomeworkDetailClickListener(QuestionBankSelectActivity base, HomeworkItemBean bean) {
        this.activity = base;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // A null item opens nothing, so a listener built without data turns the click into a
        // no-op.
        if(bean != null) {
            HomeworkPlanSettingDialog initTime = HomeworkPlanSettingDialog.newInstance(bean);
            initTime.show(activity.getSupportFragmentManager(), null);
        }
    }
}
