/*
 * Marks every stored message as read through StorageManager when the runnable is run.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.talrivan.corefeature.education.storage.StorageManager;

class MessageSyncRunnable
        implements Runnable {
    final MessageListActivity activity;

    MessageSyncRunnable(MessageListActivity paramMessageListActivity) {
        activity = paramMessageListActivity;
    }

    @Override
    public void run() {
        StorageManager.getInstance().messageStorage().markAllRead();
    }
}
