/*
 * Confirm handler for the check-in dialog. It closes the dialog, marks the item done, saves it
 * into the student's daily plan, reports it, and redraws the row. The row and the item are reached
 * through the callback's owner.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.draralia.module.common.dialog.AlertConfirmDialog;

class CheckInConfirmListener implements View.OnClickListener
{
    final AlertConfirmDialog dialog;
    final CheckInDialogCallback outer;

    CheckInConfirmListener( CheckInDialogCallback callback, AlertConfirmDialog alertConfirmDialog)
    {
        outer = callback;
        dialog = alertConfirmDialog;
    }

    @Override
    public void onClick( View view )
    {
        dialog.dismiss();
        outer.owner.item.opDone(1);
        HomeworkPlanManager.getInstance().updateItemInDaily( outer.owner.holder.studentId, outer.owner.item);
        HomeworkPlanManager.getInstance().reportHomeworkSilently( outer.owner.holder.studentId, 0L);
        // Rebinding runs last so the row draws from the item after opDone and the save.
        outer.owner.holder.bindItem( outer.owner.holder.holder, outer.owner.item);
    }
}
