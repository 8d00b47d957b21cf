/*
 * Waits 150 ms and then posts RefreshCompleteTask. An interrupt during the wait is only printed,
 * and the completion task is still posted.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.util.ActionListener;

class RefreshDelayTask implements ActionListener {

    final FriendRefreshHandler owner;

    RefreshDelayTask(FriendRefreshHandler owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        try {
            Thread.sleep(150);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        DispatchFacade.post(new RefreshCompleteTask(this));
    }
}
