/*
 * Handles a tap on a friend row by starting a timed practice for that friend's uid, using the row
 * adapter's context.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_userinfo;
import com.draralia.module.common.handler.ReciteResultHandler;

class FriendClickListener implements View.OnClickListener {
    final FriendRowAdapter owner;
    final Table_userinfo user;

    FriendClickListener(FriendRowAdapter owner, Table_userinfo user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // The final argument is passed as 0 for every friend.
        ReciteResultHandler.getInstance().getActions().startTimedPractice(owner.getContext(), user.getUid(), 0);
    }
}
