/*
 * Starts plan training at the book that matches the clicked row's book key. It walks book indexes
 * from 0 up to the plan's book count and asks the plan for nextBook at each index, using all its
 * scores. It starts training at the first index whose book key equals the row's; if no index
 * matches, the click does nothing.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanBookable;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;

class EntryLearnClickListener implements View.OnClickListener {
    final EntryLearnRow row;

    EntryLearnClickListener(EntryLearnRow row) {
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        AbstractPlan plan = row.getData().plan();
        for (int i = 0; i < plan.books().size(); i++) {
            PlanBookable bookable = plan.nextBook(plan.allScores(), null, i);
            // A null bookable is skipped, and the loop moves on to the next index.
            if (bookable != null && bookable.bookKey().equals(this.row.getData().getBookKey())) {
                HomeworkPlanManager.getInstance().startPlanTraining(this.row.getContext(), plan, null, i, false);
                // Stopping here ensures that training is started at most once per click.
                break;
            }

        }
    }
}
