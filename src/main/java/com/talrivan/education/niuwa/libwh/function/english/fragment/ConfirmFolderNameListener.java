/*
 * Positive-button handler for the folder-name dialog that CreateFolderClickListener opens. It
 * hides the keyboard, closes the dialog and reads the typed name. If the name is not empty, it
 * asks ReciteManager to create the folder and then passes codes 1 and 8 to SystemEventBus.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.view.View;

import com.selnedor.android.util.ActivityUtils.KeyboardUtil;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.dialog.InputAlertDialog;
import com.draralia.module.common.system_event_module.SystemEventBus;
import com.talrivan.corefeature.education.handler.ReciteManager;

class ConfirmFolderNameListener implements View.OnClickListener {
    final CreateFolderClickListener parentListener;
    final InputAlertDialog dialog;

    ConfirmFolderNameListener(CreateFolderClickListener parentListener, InputAlertDialog dialog) {
        super();
        this.parentListener = parentListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v2) {
        // The keyboard is hidden and the dialog closed before the name is checked, so an empty
        // name still closes the dialog and the error appears as a separate alert.
        KeyboardUtil.hideKeyboard(this.dialog.getInputView());
        this.dialog.dismiss();
        String folderName = this.dialog.getInputView().getText().toString();
        if (CommonUtil.isEmptyObject(folderName)) {
            AlertConfirmDialog.createWithText(this.parentListener.groupAdapter.getContext(), "文件夹名称不能为空");
            return;
        }
        // Type and parent folder come from the ReciteParamBean held by the group row, so the new
        // folder is created under that bean's currentFolder().
        ReciteManager.getInstance().createFolder(this.parentListener.groupAdapter.paramBean.getType(), this.parentListener.groupAdapter.paramBean.currentFolder(), folderName);
        SystemEventBus.getInstance().isValidCode(1);
        SystemEventBus.getInstance().isValidCode(8);
    }
}
