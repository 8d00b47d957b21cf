/*
 * Process-wide executor that runs ActionListener tasks and Runnables on its shared low-priority
 * pool, or runs a NamedRunnable on a dedicated thread.
 */
package com.lorvavik.client.executor;

import com.lorvavik.util.ActionListener;

import java.util.concurrent.Future;

public class TaskExecutor
{
    NamedExecutor executor = new NamedExecutor("defaultThreadPools");

    public static TaskExecutor getInstance()
    {
        // Holder-class idiom: the instance is created lazily, once, on the first getInstance call.
        return InstanceHolder.instance;
    }

    private static class InstanceHolder
    {
        public final static TaskExecutor instance = new TaskExecutor();
    }

    TaskExecutor()
    {
    }

    public Future submitTask(ActionListener task)
    {
        return submit(new ExecutionTask(this, task));
    }

    public Future submit(Runnable runnable)
    {
        Future result;

        // A NamedRunnable gets a fresh thread with its own name and no Future, so callers receive
        // null.
        if (runnable instanceof NamedRunnable)
        {
            new Thread(runnable, ((NamedRunnable)runnable).getName()).start();
            result = null;
        }
        else
            result = executor.submit(runnable);

        return result;
    }
}
