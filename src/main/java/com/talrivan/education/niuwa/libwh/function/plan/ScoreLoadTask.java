/*
 * First stage of loading test scores. It chooses the chapters, sorts them and builds the score
 * list into the activity's pendingScores, then posts ScoreResultRunnable to show it. The chapters
 * are the user's chosen ones, or all sorted books when there is no selection map.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanSelectionBean;
import com.talrivan.corefeature.education.handler.PlanScoreHelper;

import java.util.ArrayList;
import java.util.List;

class ScoreLoadTask implements ActionListener {
    final QuestionBankSuperFuncActivity activity;

    ScoreLoadTask(QuestionBankSuperFuncActivity base) {
        this.activity = base;
    }

    @Override
    public void execute() {
        List<PlanSelectionBean> items = null;
        // A null selectedChapters falls back to all sorted books. An empty but non-null map gives
        // an empty list, and the next stage reports that no chapter was chosen.
        if(activity.selectedChapters == null) {
            items = activity.getSortedBooks();
        } else {
            items = new ArrayList<>(activity.selectedChapters.values());
        }
        activity.sortChapters(items);
        // pendingScores is shared state that ScoreResultRunnable reads after the post below.
        activity.pendingScores = PlanScoreHelper.getInstance().buildTestScores(activity.plan.allScores(), items);

        DispatchFacade.post(new ScoreResultRunnable(this));
    }
}
