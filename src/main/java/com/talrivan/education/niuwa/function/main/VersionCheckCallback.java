/*
 * Ends the menu's version check. Every response first dismisses the progress dialog that was
 * opened for it. A failed operation is then shown as an error, while a successful one needs
 * nothing further here.
 */
package com.talrivan.education.niuwa.function.main;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class VersionCheckCallback implements ResponseListener {

    final MenuItemClickListener listener;

    VersionCheckCallback(MenuItemClickListener menuItemClickListener) {
        this.listener = menuItemClickListener;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        ProgressDialogManager.dismiss(listener.activity.asBaseActivity());

        if (!responseData.isOperationSuccessful()) {
            ErrorDisplayUtils.showError(responseData);
        }
    }
}
