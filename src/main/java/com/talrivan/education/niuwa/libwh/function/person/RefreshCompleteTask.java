/*
 * Posted by RefreshDelayTask. It ends the pull-to-refresh animation and then reloads the friend
 * list, reaching the fragment through the delay task and its handler.
 */
package com.talrivan.education.niuwa.libwh.function.person;

class RefreshCompleteTask implements Runnable {

    final RefreshDelayTask task;

    RefreshCompleteTask(RefreshDelayTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.owner.refreshLayout.refreshComplete();
        task.owner.owner.refreshFriendList();
    }
}
