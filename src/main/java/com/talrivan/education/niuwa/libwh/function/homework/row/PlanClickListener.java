/*
 * Click handler for a plan item in a HomeworkItemRow. When the item no longer converts to a plan,
 * it builds a text dialog whose negative button is relabelled as an immediate delete and wired to
 * DeletePlanItemClickListener. Otherwise it opens the question bank selection for that plan and
 * the row's student, with the arguments 1 and 152 passed as given.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkItemBean;
import com.talrivan.education.niuwa.libwh.function.plan.QuestionBankSelectActivity;
import com.draralia.module.common.dialog.AlertConfirmDialog;

class PlanClickListener implements View.OnClickListener {

    final HomeworkItemRow owner;
    final HomeworkItemBean item;

    PlanClickListener(HomeworkItemRow row, HomeworkItemBean item) {
        this.owner = row;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if(item.toPlan()==null){
            // The message says the plan no longer exists and asks for it to be deleted.
            AlertConfirmDialog dialog = AlertConfirmDialog.createWithText(owner.getContext(), "该计划已不存在，请删除该计划");
            dialog.getNegativeButton().setText("立即删除");
            // The listener gets this click handler, which gives it access to the item and row, and
            // the dialog so the response callback can dismiss it.
            dialog.getNegativeButton().setOnClickListener(new DeletePlanItemClickListener(this,dialog));
        }else {
            QuestionBankSelectActivity.checkAndOpenAt(owner.getContext(),
                    item.toPlan(),
                    1,
                    owner.studentId,
                    152);
        }
    }
}
