/*
 * Handles a tap on a search-result row. It passes the adapter's context, the user's uid and a
 * fixed 0 to startTimedPractice on the shared ReciteResultHandler actions.
 */
package com.talrivan.education.niuwa.libwh.function.person.adapter;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_userinfo;
import com.draralia.module.common.handler.ReciteResultHandler;

class UserInfoClickListener implements View.OnClickListener {

    final Table_userinfo userInfo;
    final FriendSearchAdapter adapter;

    UserInfoClickListener(FriendSearchAdapter adapter, Table_userinfo userInfo) {
        this.adapter = adapter;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View view) {
        ReciteResultHandler.getInstance().getActions().startTimedPractice(adapter.getContext(), userInfo.getUid(), 0);
    }

}
