package com.selnedor.android.common;

import com.lorvavik.client.executor.TaskDispatcher;
import com.lorvavik.util.ActionListener;

/**
 * The dispatcher of DispatchFacade: every task runs on the main thread.
 */
public class MainThreadDispatcher implements TaskDispatcher {

    @Override
    public void dispatch(final ActionListener result) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                result.execute();
            }
        });
    }

    @Override
    public void post(Runnable action) {
        MainThread.post(action);
    }

    @Override
    public void postDelayed(Runnable action, long delayMilliSeconds) {
        MainThread.postDelayed(action, delayMilliSeconds);
    }

    @Override
    public void cancel(Runnable action) {
        MainThread.remove(action);
    }
}
