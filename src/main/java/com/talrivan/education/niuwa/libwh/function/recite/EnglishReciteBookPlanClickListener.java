/*
 * Handles the plan button on EnglishReciteBookPreTrainActivity. The click either opens the
 * homework plan screen or asks for a daily word count for a new review plan item.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import android.view.View;

import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.education.niuwa.libwh.function.homework.HomeworkActivity;
import com.talrivan.education.niuwa.libwh.function.test.dialog.SelectCountDialog;

import java.util.Arrays;

class EnglishReciteBookPlanClickListener implements View.OnClickListener {
    final EnglishReciteBookPreTrainActivity activity;


    EnglishReciteBookPlanClickListener(EnglishReciteBookPreTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // A review item with count 10 is built only for the same-key check. If the plan already
        // holds a matching item, the click goes straight to HomeworkActivity.
        if (HomeworkPlanManager.getInstance().hasItemWithSameKey(HomeworkPlanManager.getInstance().createReviewItem(10))) {
            HomeworkActivity.start(activity.asBaseActivity());
        } else {


            // The eight count choices are passed as strings, and the picked one goes to
            // PlanCountSelectedCallback.
            SelectCountDialog selectCountDialog = SelectCountDialog.newInstance("选择每日计划背单词数量", Arrays.asList("5", "10", "15", "20", "30", "40", "50", "100"), 1, new PlanCountSelectedCallback(this));
            selectCountDialog.show(activity.getSupportFragmentManager(), null);
        }
    }
}
