/*
 * Singleton with two jobs. It holds a blocking queue of stat records, which QueueConsumerTask
 * drains once the constructor dispatches it. It also holds a table of keyed, delayed callbacks
 * posted through DispatchFacade. schedule and scheduleAfterTrainInit debounce by identifier: any
 * task still pending under the same key is cancelled before the new one is posted. The posted
 * tasks remove their own key when they run.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class DelayedStatsWriter {

    /**
     * Written by enqueueStat and read only by the QueueConsumerTask dispatched in the constructor.
     */
    LinkedBlockingQueue<KeyValueBean> queue = new LinkedBlockingQueue<>();

    static final DelayedStatsWriter instance = new DelayedStatsWriter();

    public static DelayedStatsWriter getInstance() {
        return instance;
    }

    public DelayedStatsWriter() {
        // The consumer is handed the instance under construction; it reads the queue field, which
        // the field initializer has already set by this point.
        DispatchFacade.dispatch(new QueueConsumerTask(this));
    }

    public void enqueueStat(String uuid, String siteName, int price) {
        KeyValueBean kv = new KeyValueBean();
        kv.setKey(siteName);
        kv.setValue(uuid);
        kv.setValue3(price);
        // Number 1 is the only tag QueueConsumerTask writes to storage; records with other numbers
        // are taken and discarded.
        kv.setNumber(1);
        queue.offer(kv);
    }

    /**
     * Maps each identifier to the Runnable currently posted for it. A later call with that key can
     * then cancel it, and the task itself removes the entry when it runs.
     */
    Map<String, Runnable> pendingTasks = new HashMap<>();

    public void schedule(String identifier, long delayMs, ActionListener callback) {
        // Example: schedule("a", 500, x) called twice 200 ms apart cancels the first task, so only
        // the second callback runs, 500 ms after the second call.
        Runnable task = pendingTasks.get(identifier);
        if (task != null) {
            pendingTasks.remove(identifier);
            DispatchFacade.cancel(task);
        }

        task = new ScheduledTask(this, identifier, callback);
        DispatchFacade.postDelayed(task, delayMs);
        pendingTasks.put(identifier, task);
    }


    public void scheduleAfterTrainInit(String identifier, long delayMs, ActionListener callback) {
        Runnable task = pendingTasks.get(identifier);
        if (task != null) {
            pendingTasks.remove(identifier);
            DispatchFacade.cancel(task);
        }

        // Each TrainInitWaitTask re-enters this method, so delayMs starts counting only at the
        // first check that finds the data loaded. Example: data loaded 2.5 s after the call, with
        // delayMs 500, is seen by the check at 3 s, and the callback runs at about 3.5 s.
        if (!TrainStaticsManager.getInstance().isLoaded()) {
            // retry every second until training data is loaded
            task = new TrainInitWaitTask(this, identifier, delayMs, callback);
            DispatchFacade.postDelayed(task, 1000);
            pendingTasks.put(identifier, task);
        } else {
            task = new AfterTrainInitTask(this, identifier, callback);
            DispatchFacade.postDelayed(task, delayMs);
            pendingTasks.put(identifier, task);
        }
    }
}
