/*
 * Handles a click for a friend-request row by passing the row's context, the requester's uid from
 * the bean, and 0 to startTimedPractice from ReciteResultHandler's actions.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.message.AddFriendMessageBean;
import com.draralia.module.common.handler.ReciteResultHandler;

class FriendProfileClickListener implements View.OnClickListener {

    final AddFriendMessageRow parent;

    final AddFriendMessageBean bean;


    FriendProfileClickListener(AddFriendMessageRow parent, AddFriendMessageBean bean) {
        this.parent = parent;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        ReciteResultHandler.getInstance().getActions().startTimedPractice(parent.getContext(), bean.getUid(), 0);
    }
}
