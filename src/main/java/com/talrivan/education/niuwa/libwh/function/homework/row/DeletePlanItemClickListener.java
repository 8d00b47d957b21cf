/*
 * Click handler for the delete button of the "plan no longer exists" dialog. It copies the current
 * homework module, removes the item whose unique key matches the row's item, shows a progress
 * dialog and submits the edited copy. DeleteModuleItemCallback closes both dialogs when the
 * response arrives.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.draralia.module.common.dialog.AlertConfirmDialog;

class DeletePlanItemClickListener implements View.OnClickListener {

    final PlanClickListener parent;
    final AlertConfirmDialog dialog;

    DeletePlanItemClickListener(PlanClickListener listener, AlertConfirmDialog dialog) {
        this.parent = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        HomeworkModuleBean module = HomeworkPlanManager.getInstance().copyCurrentModule();
        // Only the first item with a matching key is removed, and the break ends the loop right
        // after the change to the list. If no key matches, the module is submitted unchanged.
        for (HomeworkModuleItemBean item2 : module.getItems()) {
            if (parent.item.uniqueKey().equals(item2.uniqueKey())) {
                module.getItems().remove(item2);
                break;
            }
        }

        ProgressDialogManager.show(parent.owner.getContext());
        EducationClient.getInstance().submitHomeworkModule(module, new DeleteModuleItemCallback(this));
    }
}
