/*
 * Save handler for HomeworkPlanSettingDialog. It builds a TrainSettingBean from the chosen per-day
 * number, the voice and review settings and the unselected map, and stores it on the homework
 * item. It then replaces that item in HomeworkPlanManager and submits the module, with
 * PlanSaveResponseListener handling the reply.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.corefeature.education.exception.HomeworkItemUniqueKeyDuplicateException;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;

class PlanSaveClickListener implements View.OnClickListener {
    final HomeworkPlanSettingDialog owner;

    PlanSaveClickListener(HomeworkPlanSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        // Reads voiceSetting, which onInitView set to an empty bean for plans without audio, and
        // reviewSetting from the parent class.
        owner.homeworkItem.setPlanSetting(new TrainSettingBean(owner.selectedNumber.getNumber(), owner.voiceSetting.getNumber(), owner.reviewSetting.getNumber(), owner.unselectedMap));
        try {
            HomeworkModuleItemBean homeworkItem = owner.homeworkItem.toModule();
            // Passes null first and the same converted item as both the second and third argument.
            HomeworkPlanManager.getInstance().replaceHomeworkItem(null, homeworkItem, homeworkItem);
            ProgressDialogManager.show(owner.getActivity());
            EducationClient.getInstance().submitHomeworkModule((HomeworkModuleBean) null, new PlanSaveResponseListener(this));
        } catch (HomeworkItemUniqueKeyDuplicateException e) {
            e.printStackTrace();
        }
    }
}
