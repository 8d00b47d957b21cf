/*
 * Counts the unread messages in storage and posts a BadgeUpdateRunnable carrying that count
 * through DispatchFacade, so the badge view is changed inside the runnable rather than in execute.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.storage.StorageManager;

class HomeBadgeUpdateCallback implements ActionListener {

    final NewBaseHomeActivity activity;

    HomeBadgeUpdateCallback(NewBaseHomeActivity newbasehomeactivity) {
        activity = newbasehomeactivity;
    }

    @Override
    public void execute() {
        int i = StorageManager.getInstance().getMessageStorage().countUnread();
        DispatchFacade.post(new BadgeUpdateRunnable(this, i));
    }
}
