/*
 * Takes a chapter map passed to execute and hands it to the activity, replacing selectedChapters
 * whole and then redrawing the summary text.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanSelectionBean;

import java.util.HashMap;

class SelectionMapCallback implements Callback<HashMap<String, PlanSelectionBean>> {
    final QuestionBankDialogClickListener listener;

    SelectionMapCallback(QuestionBankDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute(HashMap<String, PlanSelectionBean> map) {
        // Assigned before updateChapterSummary, which reads it.
        this.listener.activity.selectedChapters = map;
        this.listener.activity.updateChapterSummary();
    }
}
