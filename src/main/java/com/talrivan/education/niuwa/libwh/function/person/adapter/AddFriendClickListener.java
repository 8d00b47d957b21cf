/*
 * Opens the friend-request dialog for one search result. The click builds a dialog showing the
 * user's display name with the uid in parentheses, plus the portrait. It then wires the dialog's
 * positive button to a SendRequestClickListener, which later reads this listener's user and
 * adapter.
 */
package com.talrivan.education.niuwa.libwh.function.person.adapter;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_userinfo;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.education.niuwa.libwh.function.person.dialog.FriendAddRequestDialog;

class AddFriendClickListener implements View.OnClickListener {

    final Table_userinfo userInfo;
    final FriendSearchAdapter adapter;

    AddFriendClickListener(FriendSearchAdapter adapter, Table_userinfo userInfo) {
        this.adapter = adapter;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View view) {

        final FriendAddRequestDialog dialog = new FriendAddRequestDialog(adapter.getContext());
        // Example: display name N and uid 42 give the text N(42).
        dialog.setIdText(GradeLabels.userDisplayName(userInfo) + "(" + userInfo.getUid() + ")");
        dialog.setPortrait(userInfo.portraitData());
        dialog.setPositiveListener2(new SendRequestClickListener(this, dialog));
        dialog.show();
    }


}
