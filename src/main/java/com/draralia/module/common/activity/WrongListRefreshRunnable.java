/*
 * Body of the task posted by WrongListRefreshHandler: it reaches the activity through the handler
 * and calls the activity dataHandler's refresh.
 */
package com.draralia.module.common.activity;

class WrongListRefreshRunnable implements Runnable {
    final WrongListRefreshHandler handler;

    WrongListRefreshRunnable(WrongListRefreshHandler wrongListRefreshHandler) {
        handler = wrongListRefreshHandler;
    }

    @Override
    public void run() {
        handler.activity.dataHandler.refresh();
    }
}
