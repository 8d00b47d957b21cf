/*
 * Adapts an ActionListener to Runnable so it can run on a thread pool, catching any Throwable it
 * throws.
 */
package com.lorvavik.client.executor;

import com.lorvavik.util.ActionListener;
import com.lorvavik.util.FatalLog;

class ExecutionTask implements Runnable 
{
    final TaskExecutor owner;
    
    final ActionListener task;

    ExecutionTask(TaskExecutor owner, ActionListener task)
    {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() 
    {
        try
        {
            task.execute();
        }
        catch (Throwable cause)
        {
            // The throwable is printed and logged but not rethrown, so a pool Future completes
            // normally.
            cause.printStackTrace();

            FatalLog.logFatal(cause);
        }
    }
}
