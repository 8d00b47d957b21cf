/*
 * Confirm action of the delete dialog: removes this item from the module returned by
 * copyCurrentModule and submits that module, with RemoveItemCallback handling the reply.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkItemBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.draralia.module.common.dialog.AlertConfirmDialog;

class RemoveItemClickListener implements View.OnClickListener {
    final HomeworkItemRow row;
    final HomeworkItemBean bean;
    final AlertConfirmDialog dialog;

    RemoveItemClickListener(HomeworkItemRow row, HomeworkItemBean bean, AlertConfirmDialog dialog) {
        this.row = row;
        this.bean = bean;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        HomeworkModuleBean module = HomeworkPlanManager.getInstance().copyCurrentModule();
        // Matches by unique key. Only the first match is removed, and with no match the module is
        // submitted unchanged.
        for (HomeworkModuleItemBean item : module.getItems()) {
            if (bean.uniqueKey().equals(item.uniqueKey())) {
                // The break right after removal means the for-each iterator is never advanced
                // after the list changes, which with standard list iterators would throw
                // ConcurrentModificationException.
                module.getItems().remove(item);
                break;
            }
        }
        ProgressDialogManager.show(row.getContext());
        EducationClient.getInstance().submitHomeworkModule(module, new RemoveItemCallback(this));
    }
}
