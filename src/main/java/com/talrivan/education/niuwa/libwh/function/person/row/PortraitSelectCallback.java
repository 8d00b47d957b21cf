/*
 * Finishes a portrait submission by first dismissing the progress dialog. On success it closes the
 * chooser screen with RESULT_OK; on failure it shows the error and leaves the screen open.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.app.Activity;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class PortraitSelectCallback implements ResponseListener {

    final PortraitClickListener owner;

    PortraitSelectCallback(PortraitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void handleResponse(ResponseData data) {
        // 关闭菊花
        ProgressDialogManager.dismiss(owner.owner.getContext());
        // The casts below require the adapter's context to be an Activity; RESULT_OK tells the
        // screen that opened the chooser that the submission succeeded.
        if (data.isOperationSuccessful()) {
            // 成功
            ((Activity) owner.owner.getContext()).setResult(Activity.RESULT_OK);
            ((Activity) owner.owner.getContext()).finish();

        } else {
            ErrorDisplayUtils.showError(data);
        }
    }
}
