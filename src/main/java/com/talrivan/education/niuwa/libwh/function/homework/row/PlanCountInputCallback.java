/*
 * Handles the plan count entered by the user. It parses the text into the plan's question count
 * and limits the review count. It then converts the item to a module item and submits a module
 * behind a progress dialog, with ModifyPlanCallback receiving the response.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.corefeature.education.exception.HomeworkItemUniqueKeyDuplicateException;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;

class PlanCountInputCallback implements Callback<String> {

    final PlanCountClickListener owner;

    PlanCountInputCallback(PlanCountClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void execute(String param) {
        // 10 is the default handed to parseIntOrDefault.
        int n = CommonUtil.parseIntOrDefault(param, 10);
        TrainSettingBean s = owner.bean.getPlanSetting();
        s.setNum(n);
        // Review count is the smaller of 15 and the new count: 20 gives 15, and 8 gives 8.
        s.setReviewNum(Math.min(15, n));

        // The settings are changed before toModule is called, so the converted item carries the
        // new counts.
        final HomeworkModuleItemBean item = owner.bean.toModule();
        try {
            HomeworkModuleBean module = null;
            HomeworkPlanManager.getInstance().replaceHomeworkItem(module, item, item);

            ProgressDialogManager.show(owner.row.getContext());
            EducationClient.getInstance().submitHomeworkModule(module, new ModifyPlanCallback(this));
        } catch (HomeworkItemUniqueKeyDuplicateException e) {
            e.printStackTrace();
        }
    }
}
