/*
 * Handles the response to the module submission started by DeletePlanItemClickListener. It closes
 * the progress dialog that listener opened. On success it fires onResume2 on the system event bus;
 * otherwise it shows the response's error.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.draralia.module.common.system_event_module.SystemEventBus;

class DeleteModuleItemCallback implements ResponseListener {
    final DeletePlanItemClickListener parent;

    DeleteModuleItemCallback(DeletePlanItemClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void handleResponse(ResponseData res) {
        ProgressDialogManager.dismiss(parent.parent.owner.getContext());
        if (res.isOperationSuccessful()) {
            SystemEventBus.getInstance().onResume2();
        } else {
            ErrorDisplayUtils.showError(res);
        }
        // The confirm dialog is dismissed on both success and failure, so a failed delete does not
        // leave it open.
        parent.dialog.dismiss();
    }
}
