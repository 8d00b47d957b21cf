/*
 * Saves a new plan count for a homework item: execute parses the input, updates the item's plan
 * setting, writes the rebuilt module back through HomeworkPlanManager, then shows a progress
 * dialog and syncs homework, reporting to PlanSavedListener.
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

class PlanNumCallback implements Callback<String> {

    final PlanNumAction outer;

    PlanNumCallback(final PlanNumAction p) {
        outer = p;
    }

    @Override
    public void execute(final String param) {
        final int inum = CommonUtil.parseIntOrDefault(param, 10);
        final TrainSettingBean trainSetting = outer.item.getPlanSetting();
        trainSetting.setNum(inum);
        // The review count is capped at 15: input 8 gives 8 and 8, while input 40 gives 40 and 15.
        trainSetting.setReviewNum(Math.min(15, inum));
        try {
            HomeworkModuleItemBean module = outer.item.toModule();
            HomeworkPlanManager.getInstance().replaceHomeworkItem(null, module, module);

            ProgressDialogManager.show(outer.row.getContext());
            EducationClient.getInstance().syncHomework((HomeworkModuleBean) null, new PlanSavedListener(this));
        } catch (HomeworkItemUniqueKeyDuplicateException e) {
            e.printStackTrace();
        }
    }
}
