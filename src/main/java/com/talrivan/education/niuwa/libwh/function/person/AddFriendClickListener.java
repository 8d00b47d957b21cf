/*
 * Click handler for the add-friend control on a PersonalInfoFragment2. It logs the click and, once
 * the profile's user info is loaded, opens a FriendAddRequestDialog showing that user's display
 * name, uid and portrait, with the dialog's confirm button wired to an AddFriendConfirmListener.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import android.view.View;

import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.person.dialog.FriendAddRequestDialog;

//添加新好友
class AddFriendClickListener implements View.OnClickListener {
    final PersonalInfoFragment2 owner;

    AddFriendClickListener(PersonalInfoFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("加好友");
        // While userInfo is still null the click is only logged and no dialog opens.
        if (owner.userInfo != null) {
            FriendAddRequestDialog dialog = new FriendAddRequestDialog(owner.getHostActivity());
            // The label is the display name followed by the uid in parentheses; a display name A
            // with uid 1001 gives "A(1001)".
            dialog.setIdText(GradeLabels.userDisplayName(owner.userInfo) + "(" + owner.userInfo.getUid() + ")");
            dialog.setPortrait(owner.userInfo.portraitData());

            dialog.setPositiveListener2(new AddFriendConfirmListener(this, dialog));
            dialog.show();
        }
    }
}
