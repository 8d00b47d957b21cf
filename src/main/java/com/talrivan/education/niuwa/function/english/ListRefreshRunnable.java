/*
 * Calls refresh on the English list activity's bookHandler, on whichever thread runs this
 * runnable.
 */
package com.talrivan.education.niuwa.function.english;

class ListRefreshRunnable implements Runnable {
    final EnglishListActivity activity;

    ListRefreshRunnable(EnglishListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.bookHandler.refresh();
    }

}
