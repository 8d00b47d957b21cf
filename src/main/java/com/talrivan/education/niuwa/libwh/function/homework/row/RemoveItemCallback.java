/*
 * Finishes a removal started by RemoveItemClickListener. It closes the progress dialog, then fires
 * SystemEventBus onResume2 on success or shows the response's error otherwise.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.draralia.module.common.system_event_module.SystemEventBus;

class RemoveItemCallback implements ResponseListener {
    final RemoveItemClickListener parent;

    RemoveItemCallback(RemoveItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void handleResponse(ResponseData data) {
        ProgressDialogManager.dismiss(parent.row.getContext());
        if (data.isOperationSuccessful()) {
            SystemEventBus.getInstance().onResume2();
        } else {
            ErrorDisplayUtils.showError(data);
        }
        // The confirm dialog closes on either outcome.
        parent.dialog.dismiss();
    }
}
