/*
 * Second stage of loading test scores. It shows an alert when the pending list is empty. Otherwise
 * it totals the lost score of the type-3 entries onto a base of 100, shows that total, and builds
 * the tabs, score rows and begin button. In every case it then sends the activity's testTask and
 * clears the field.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanTestScoreBean;
import com.draralia.module.common.dialog.AlertConfirmDialog;

import java.util.Iterator;

class ScoreResultRunnable implements Runnable {
    final ScoreLoadTask task;

    ScoreResultRunnable(ScoreLoadTask base) {
        this.task = base;
    }

    @Override
    public void run() {
        try {
            if(CommonUtil.isEmptyObject(task.activity.pendingScores)) {
                AlertConfirmDialog.createWithText(task.activity.asBaseActivity(), "未选择章节");
                return;
            }
            // Example: lost scores of 2.5 and 4 on two type-3 entries give 106.5, shown as 106.
            // With no type-3 entry the base is dropped and 0 is shown.
            float lostScore = 100F;
            boolean hasLoss = false;
            Iterator iterator = task.activity.pendingScores.iterator();
            while (iterator.hasNext()) {
                PlanTestScoreBean score = (PlanTestScoreBean) iterator.next();
                if(score.getType() == 3) {
                    lostScore = score.getLostScore() + lostScore;
                    hasLoss = true;
                }
            }
            if(!hasLoss) {
                lostScore = 0F;
            }
            // A positive total under 1 is shown as 1 rather than truncated to 0.
            task.activity.scoreText.setText(String.valueOf(lostScore > 0 ? Math.max(1, (int)lostScore) : 0));
            task.activity.buildTabs();
            task.activity.renderScores(task.activity.pendingScores);
            task.activity.showBeginButton();
        } finally {
            // This sits in finally so that the testTask is sent and the field cleared even after
            // the empty-list return.
            ClientContext.getInstance().getClock().sendMessage(task.activity.asBaseActivity(), task.activity.testTask, 100, null, true);
            task.activity.testTask = null;
        }
    }
}
