/*
 * Handles the action button on the reading screen. The click either opens the plan screen or asks
 * for a daily reading count and adds a vocabulary plan item.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import android.view.View;

import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.education.niuwa.libwh.function.homework.HomeworkActivity;
import com.talrivan.education.niuwa.libwh.function.test.dialog.SelectCountDialog;

import java.util.Arrays;

class ReciteReadPlanClickListener implements View.OnClickListener {
    final ReciteReadPreTrainActivity activity;


    ReciteReadPlanClickListener(ReciteReadPreTrainActivity activity) {
        this.activity = activity;
    }

    /**
     * A vocabulary item with count 10 is built only for the same-key check. When the plan already
     * holds a matching item, the click goes straight to HomeworkActivity.
     */
    @Override
    public void onClick(View v) {
        //加入计划
        if (HomeworkPlanManager.getInstance().hasItemWithSameKey(HomeworkPlanManager.getInstance().createVocabularyItem(10))) {
            //前往计划
            HomeworkActivity.start(activity.asBaseActivity());
        } else {

            SelectCountDialog selectCountDialog = SelectCountDialog.newInstance("选择每日计划朗读单词数量", Arrays.asList("5", "10", "15", "20", "30", "40", "50", "100"), 1, new Callback<String>() {
                @Override
                public void execute(String s) {
                    // A choice that cannot be parsed falls back to 10. Picking "20" gives num 20,
                    // so the item comes from createVocabularyItem(20).
                    int num = CommonUtil.parseIntOrDefault(s, 10);
                    HomeworkModuleItemBean itemBean = HomeworkPlanManager.getInstance().createVocabularyItem(num);
                    // PlanPromptAction is the callback for addItemAndRefresh. It builds the
                    // go-to-plan dialog and relabels the action button.
                    HomeworkPlanManager.getInstance().addItemAndRefresh(activity.asBaseActivity(), itemBean, 0, new PlanPromptAction(activity));
                }
            });
            selectCountDialog.show(activity.getSupportFragmentManager(), null);

        }
    }
}
