/*
 * Sends a friend request when the dialog's positive button is tapped. It reads the typed text and
 * shows a toast for blank input, leaving the dialog open. Otherwise it closes the dialog, shows a
 * progress dialog and calls fetchMessage with the target uid and the text.
 */
package com.talrivan.education.niuwa.libwh.function.person.adapter;

import android.view.View;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.education.niuwa.libwh.function.person.dialog.FriendAddRequestDialog;

class SendRequestClickListener implements View.OnClickListener {

    final AddFriendClickListener openListener;
    final FriendAddRequestDialog dialog;

    SendRequestClickListener(AddFriendClickListener openListener, FriendAddRequestDialog dialog) {
        this.openListener = openListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        final String text = dialog.getInputView().getText().toString();
        if (CommonUtil.isEmptyObject(text.trim())) {
            ErrorDisplayUtils.showToast("未填写验证信息");
            return;
        }
        dialog.dismiss();


        ProgressDialogManager.show(openListener.adapter.getContext());

        // The untrimmed text is sent; trimming only served the emptiness check.
        EducationClient.getInstance().fetchMessage(openListener.userInfo.getUid(), text, new SendRequestCallback(this));

    }

}
