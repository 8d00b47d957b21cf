/*
 * Runs the consumer loop for DelayedStatsWriter's queue, started once by its constructor. Each
 * record is taken from the queue, blocking until one arrives. Records tagged number 1 go to the
 * stat DAO as uuid, site name and price, and all others are dropped.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.FatalLog;
import com.talrivan.corefeature.education.storage.StorageManager;

class QueueConsumerTask implements ActionListener {

    final DelayedStatsWriter owner;

    QueueConsumerTask(DelayedStatsWriter owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {

        // The loop has no exit, so the thread running it stays occupied by this consumer.
        for (; ; ) {
            try {
                KeyValueBean kv = owner.queue.take();
                if (kv != null) {

                    switch (kv.getNumber()) {
                        case 1:
                            StorageManager.getInstance().getStatDao().saveNewsRead(kv.getValue(), kv.getKey(), (Integer) kv.getValue3());
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                // Every exception, including an interrupt while waiting in take, is logged and the
                // loop goes on to the next record.
                FatalLog.logFatal(e);
            }
        }
    }
}
