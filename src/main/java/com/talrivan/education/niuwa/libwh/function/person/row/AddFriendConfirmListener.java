/*
 * Confirms a friend request from the dialog. It checks the entered verification text, closes the
 * dialog, shows a progress dialog and sends the request for the header row's uid.
 * AddFriendResponseCallback later closes the progress dialog.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.view.View;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.education.niuwa.libwh.function.person.dialog.FriendAddRequestDialog;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;

class AddFriendConfirmListener implements View.OnClickListener {
    final AddFriendClickListener parent;
    final FriendAddRequestDialog dialog;

    AddFriendConfirmListener(AddFriendClickListener parent, FriendAddRequestDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String inputText = dialog.getInputView().getText().toString();
        // Whitespace-only input counts as empty. In that case a message is shown and the dialog
        // stays open.
        if (CommonUtil.isEmptyObject(inputText.trim())) {
            ErrorDisplayUtils.showMessage("未填写验证信息");
        } else {
            dialog.dismiss();
            ProgressDialogManager.show(this.parent.header.getContext());
            // The untrimmed text is sent, while only the trimmed form was used for the emptiness
            // check.
            EducationClient.getInstance().fetchMessage(this.parent.header.getData().getUid(), inputText, new AddFriendResponseCallback(this));
        }
    }
}
