/*
 * Confirm handler for the add-friend dialog. It reads the typed request text and rejects it when
 * blank; otherwise it closes the dialog, shows a progress dialog on the host activity, and sends
 * the profile user's uid with the untrimmed text through EducationClient.fetchMessage, with
 * AddFriendResultCallback handling the reply.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import android.view.View;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.person.dialog.FriendAddRequestDialog;

class AddFriendConfirmListener implements View.OnClickListener {
    /**
     * Gives access to the owning fragment through parentListener.owner, for both the host activity
     * and userInfo.
     */
    final AddFriendClickListener parentListener;
    final FriendAddRequestDialog dialog;

    AddFriendConfirmListener(AddFriendClickListener parentListener, FriendAddRequestDialog dialog) {
        this.parentListener = parentListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String content = dialog.getInputView().getText().toString();
        TrackManager.getInstance().trackClick("点击确认,理由" + content.trim());
        // The check runs on the trimmed text, so whitespace-only input is rejected too, and the
        // dialog stays open so the user can retry.
        if (CommonUtil.isEmptyObject(content.trim())) {
            ErrorDisplayUtils.showError("未填写验证信息");
        } else {
            dialog.dismiss();
            // The progress dialog opened here is dismissed by AddFriendResultCallback when the
            // response arrives.
            ProgressDialogManager.show(parentListener.owner.getHostActivity());
            EducationClient.getInstance().fetchMessage(parentListener.owner.userInfo.getUid(), content,
                    new AddFriendResultCallback(this));
        }
    }
}
