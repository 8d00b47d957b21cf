/*
 * Static front for one process-wide TaskDispatcher, which is installed with setDispatcher.
 */
package com.lorvavik.client.executor;

import com.lorvavik.util.ActionListener;

public class DispatchFacade
{
    private static TaskDispatcher dispatcher;

    public static boolean isDispatcherSet()
    {
        return dispatcher != null;
    }

    public static void setDispatcher(TaskDispatcher taskDispatcher)
    {
        dispatcher = taskDispatcher;
    }

    public static void post(Runnable action)
    {
        // Without a dispatcher, the action runs synchronously on the calling thread instead of
        // being posted.
        if (dispatcher != null)
            dispatcher.post(action);
        else
            action.run();
    }

    public static void postDelayed(Runnable action, long delayMilliSeconds)
    {
        // Unlike post, this method and the ones below call the dispatcher directly and throw
        // NullPointerException if none has been set.
        dispatcher.postDelayed(action, delayMilliSeconds);
    }

    public static void cancel(Runnable action)
    {
        dispatcher.cancel(action);
    }

    public static void dispatch(ActionListener result)
    {
        dispatcher.dispatch(result);
    }
}
