/*
 * Maps the TaskDispatcher interface onto two targets: dispatch hands an ActionListener to
 * BackgroundExecutor, while post, postDelayed and cancel all go through MainThread's shared
 * Handler.
 */
package com.selnedor.android.common;

import com.lorvavik.client.executor.BackgroundExecutor;
import com.lorvavik.client.executor.TaskDispatcher;
import com.lorvavik.util.ActionListener;

/**
 * The dispatcher of DispatchFacade: dispatched tasks (loading, syncing, the track writer's
 * endless loop) run on the background pool; posted runnables run on the main thread.
 */
public class MainThreadDispatcher implements TaskDispatcher {

    @Override
    public void dispatch(ActionListener result) {
        BackgroundExecutor.post(result);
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
        // Removes only a runnable that has not started yet; one that is already running is not
        // stopped.
        MainThread.remove(action);
    }
}
