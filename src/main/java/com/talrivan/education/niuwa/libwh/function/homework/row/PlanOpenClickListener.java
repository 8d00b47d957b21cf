/*
 * Click handler that opens the question bank selection for the item's plan. When the item no
 * longer converts to a plan, it offers to delete the item from the row instead.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkItemBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;
import com.talrivan.education.niuwa.libwh.function.plan.QuestionBankSelectActivity;

class PlanOpenClickListener implements View.OnClickListener
{
    final HomeworkItemRow holder;
    final HomeworkItemBean item;

    PlanOpenClickListener( HomeworkItemRow row, HomeworkItemBean bean)
    {
        holder = row;
        item = bean;
    }

    @Override
    public void onClick( View view )
    {
        Plan plan = item.toPlan();
        // A null plan takes the delete path, with a message saying the plan no longer exists.
        if(plan == null) {
            holder.showDeleteDialog( item, "该计划已不存在，请删除该计划");
        } else {
            QuestionBankSelectActivity.checkAndOpenAt( holder.getContext(), plan, 1, holder.studentId, 152);
        }
    }
}
