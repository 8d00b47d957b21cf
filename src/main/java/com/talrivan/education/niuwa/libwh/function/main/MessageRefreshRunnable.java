/*
 * Triggers the message list's pull-to-refresh layout by code, as if the user had pulled.
 */
package com.talrivan.education.niuwa.libwh.function.main;

class MessageRefreshRunnable
        implements Runnable {
    final MessageListActivity activity;

    MessageRefreshRunnable(MessageListActivity paramMessageListActivity) {
        activity = paramMessageListActivity;
    }

    @Override
    public void run() {
        activity.ptrLayout.autoRefresh();
    }
}
