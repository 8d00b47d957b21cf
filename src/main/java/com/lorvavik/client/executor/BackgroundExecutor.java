/*
 * Static shortcuts that hand a Runnable or an ActionListener to the TaskExecutor singleton and
 * return its Future, so callers need no executor reference.
 */
package com.lorvavik.client.executor;

import com.lorvavik.util.ActionListener;

import java.util.concurrent.Future;

/**
 * Static entry for running work off the calling thread, on the pool of TaskExecutor.
 */
public class BackgroundExecutor
{
    public static Future post(Runnable runnable)
    {
        return TaskExecutor.getInstance().submit(runnable);
    }

    public static Future post(ActionListener task)
    {
        return TaskExecutor.getInstance().submitTask(task);
    }
}
