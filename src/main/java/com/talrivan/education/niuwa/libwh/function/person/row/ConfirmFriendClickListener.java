/*
 * Handles a tap on a row announcing an accepted friend request. It calls startTimedPractice from
 * ReciteResultHandler's actions with the row's context, the uid from the bean, and 0.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.message.ConfirmAddFriendMessageBean;
import com.draralia.module.common.handler.ReciteResultHandler;

class ConfirmFriendClickListener implements View.OnClickListener {

    final ConfirmFriendMessageRow row;

    final ConfirmAddFriendMessageBean bean;


    ConfirmFriendClickListener(ConfirmFriendMessageRow row, ConfirmAddFriendMessageBean bean) {
        this.row = row;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        ReciteResultHandler.getInstance().getActions().startTimedPractice(row.getContext(), bean.getUid(), 0);
    }
}
