/*
 * Runs when a plan count is chosen. It parses the chosen text into a code, builds a review item
 * for it, adds the item to the homework plan with a prompt action and relabels the action button.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;

class PlanCountSelectedCallback implements Callback<String> {
    final EnglishReciteBookPlanClickListener listener;

    PlanCountSelectedCallback(EnglishReciteBookPlanClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute(String text) {
        // If the selected text is not numeric, the code falls back to 10, which matches the code
        // used for the title-bar plan check.
        int code = CommonUtil.parseIntOrDefault(text, 10);
        // createReviewItem gets the parsed number, so "20" gives code 20, while "abc" gives 10.
        HomeworkModuleItemBean item = HomeworkPlanManager.getInstance().createReviewItem(code);
        // The prompt action is built with this callback, so it can reach the listener and its
        // activity.
        HomeworkPlanManager.getInstance().addItemAndRefresh(listener.activity.asBaseActivity(), item, 0, new PlanPromptDialogAction(this));
        // The label is switched right away instead of waiting for the add to finish.
        listener.activity.getActionButton().setText("前往计划");
    }
}
