/*
 * Handles the positive button of the folder-name dialog. It hides the keyboard, closes the dialog
 * and then checks the typed name. An empty name only shows an alert; any other name creates a
 * folder under the row's param and sends two event codes.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.selnedor.android.util.ActivityUtils;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.handler.ReciteManager;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.dialog.InputAlertDialog;
import com.draralia.module.common.system_event_module.SystemEventBus;

class AddFolderConfirmListener implements View.OnClickListener {
    final AddFolderClickListener parent;
    final InputAlertDialog dialog;

    AddFolderConfirmListener(AddFolderClickListener addFolderClickListener, InputAlertDialog inputAlertDialog) {
        parent = addFolderClickListener;
        dialog = inputAlertDialog;
    }
    @Override
    public void onClick(View view) {
        ActivityUtils.KeyboardUtil.hideKeyboard(dialog.getInputView());
        dialog.dismiss();
        String userInput = dialog.getInputView().getText().toString();
        // The input dialog is already dismissed here, so after the alert the user has to click add
        // again to retry.
        if (CommonUtil.isEmptyObject(userInput)) {
            AlertConfirmDialog.createWithText(parent.holder.getContext(),"文件夹名称不能为空");
        } else {
            // The folder is created under the param's type and current folder, and then codes 1
            // and 8 are passed to SystemEventBus.isValidCode.
            ReciteManager.getInstance().createFolder(parent.holder.param.getType(), parent.holder.param.currentFolder(), userInput);
            SystemEventBus.getInstance().isValidCode(1);
            SystemEventBus.getInstance().isValidCode(8);
        }
    }
}
