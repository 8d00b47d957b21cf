/*
 * Handles a tap on the add-friend icon of a SelfPersonInfoHeaderRow. It opens a
 * FriendAddRequestDialog filled with the user's display name, uid and portrait, and wires the
 * dialog's confirm button to AddFriendConfirmListener.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.view.View;

import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.education.niuwa.libwh.function.person.dialog.FriendAddRequestDialog;

class AddFriendClickListener implements View.OnClickListener {
    final SelfPersonInfoHeaderRow header;

    AddFriendClickListener(SelfPersonInfoHeaderRow header) {
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        // With no row data there is no user to describe, so the tap does nothing.
        if (this.header.getData() != null) {
            FriendAddRequestDialog dialog = new FriendAddRequestDialog(this.header.getContext());
            // The label is the display name followed by the uid in parentheses.
            dialog.setIdText(GradeLabels.userDisplayName(this.header.getData()) + "(" + this.header.getData().getUid() + ")");
            dialog.setPortrait(this.header.getData().portraitData());
            dialog.setPositiveListener2(new AddFriendConfirmListener(this, dialog));
            dialog.show();
        }
    }
}
