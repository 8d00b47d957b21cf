/*
 * Pull-to-refresh handler for the message list that calls activity.refresh when a refresh begins,
 * leaving the decision on whether a pull may start to PtrDefaultHandler.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.selnedor.android.library.cptr.PtrDefaultHandler;
import com.selnedor.android.library.cptr.PtrFrameLayout;

class MessageListRefreshHandler extends PtrDefaultHandler {
    final MessageListActivity activity;

    MessageListRefreshHandler(MessageListActivity messagelistactivity) {
        super();
        activity = messagelistactivity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrframelayout) {
        activity.refresh();
    }
}
