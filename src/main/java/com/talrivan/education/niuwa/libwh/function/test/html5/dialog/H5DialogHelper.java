/*
 * Builds the confirmation dialog for a link. It shows the message as text, makes the positive
 * button visible, labels the negative button 取消, and wires the positive button to close the dialog
 * and then call onConfirm.
 */
package com.talrivan.education.niuwa.libwh.function.test.html5.dialog;

import android.content.Context;

import com.draralia.module.common.dialog.AlertConfirmDialog;

/**
 * H5 链接带 dialog 参数时，先弹出该文字的确认框，点确认后再执行链接的动作
 */
public class H5DialogHelper {

    public static AlertConfirmDialog showDialog(Context context, String message, H5DialogCallback callback) {
        AlertConfirmDialog dialog = AlertConfirmDialog.createWithText(context, message);
        dialog.getPositiveButton().setVisibility(android.view.View.VISIBLE);
        dialog.getNegativeButton().setText("取消");
        dialog.setPositiveListener(new H5DialogConfirmListener(dialog, callback));
        // Nothing here calls show; the caller gets the configured dialog back.
        return dialog;
    }
}
