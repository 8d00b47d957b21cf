/*
 * Header counterpart of AddFolderConfirmListener. It hides the keyboard, dismisses the dialog,
 * then reads the typed name. An empty name only raises an alert; any other name creates a folder
 * under the adapter's param type and current folder, and codes 1 and 8 are passed to
 * SystemEventBus.isValidCode.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.selnedor.android.util.ActivityUtils;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.handler.ReciteManager;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.dialog.InputAlertDialog;
import com.draralia.module.common.system_event_module.SystemEventBus;

class HeadAddFolderConfirmListener implements View.OnClickListener {
    final HeadAddFolderClickListener parent;
    final InputAlertDialog dialog;

    HeadAddFolderConfirmListener(HeadAddFolderClickListener headAddFolderClickListener, InputAlertDialog inputAlertDialog) {
        parent = headAddFolderClickListener;
        dialog = inputAlertDialog;
    }
    @Override
    public void onClick(View view) {
        ActivityUtils.KeyboardUtil.hideKeyboard(dialog.getInputView());
        dialog.dismiss();
        String userInput = dialog.getInputView().getText().toString();
        // The input dialog is already closed, so the alert does not reopen it and the user must
        // click add again to retry.
        if (CommonUtil.isEmptyObject(userInput)) {
            AlertConfirmDialog.createWithText(parent.adapter.getContext(),"文件夹名称不能为空");
        } else {
            ReciteManager.getInstance().createFolder(parent.adapter.param.getType(), parent.adapter.param.currentFolder(), userInput);
            SystemEventBus.getInstance().isValidCode(1);
            SystemEventBus.getInstance().isValidCode(8);
        }
    }
}
