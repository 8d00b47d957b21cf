/*
 * Click handler that converts the item to a plan and opens PlanDetailDialog for that plan and the
 * row's student.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkItemBean;
import com.talrivan.education.niuwa.libwh.dialog.PlanDetailDialog;

class PlanDialogClickListener implements View.OnClickListener
{
    final HomeworkItemRow holder;
    final HomeworkItemBean item;

    PlanDialogClickListener( HomeworkItemRow row, HomeworkItemBean bean)
    {
        holder = row;
        item = bean;
    }

    @Override
    public void onClick( View view )
    {
        // toPlan() runs on every click, so the dialog gets the plan as it stands at that moment.
        PlanDetailDialog.newInstance( item.toPlan(), holder.studentId).show( holder.getFragmentManagerOrDefault(), null);
    }
}
