/*
 * Handles a tap on a user message row whose uri is not a web url. It passes the row's context, the
 * sender's uid and 0 to startTimedPractice from ReciteResultHandler's actions.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.message.UserMessageBean;
import com.draralia.module.common.handler.ReciteResultHandler;

class UserNameClickListener implements View.OnClickListener {

    final UserMessageRow parent;

    final UserMessageBean data;

    UserNameClickListener(UserMessageRow parent, UserMessageBean data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        ReciteResultHandler.getInstance().getActions().startTimedPractice(parent.getContext(), data.getUid(), 0);
    }
}
