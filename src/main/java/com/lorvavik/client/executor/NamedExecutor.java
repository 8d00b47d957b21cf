/*
 * Owns a cached thread pool whose threads are named after the pool and run at minimum priority.
 */
package com.lorvavik.client.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class NamedExecutor
{
    String poolName;
    
    public NamedExecutor(String poolName)
    {
        this.poolName = poolName;

        // Threads are named poolName-0, poolName-1 and so on by NamedThreadFactory's counter, and
        // the cached pool reuses idle ones.
        executorService = Executors.newCachedThreadPool(new PriorityThreadFactory(poolName));
    }

    public Future submit(Runnable task)
    {
        return executorService.submit(task);
    }

    private ExecutorService executorService;

    /**
     * An inner class, so each instance belongs to a NamedExecutor; it only adds the priority
     * change on top of the naming.
     */
    public class PriorityThreadFactory extends NamedThreadFactory
    {
        public PriorityThreadFactory(String name) 
        {
            super(name);
        }

        @Override
        public Thread newThread(Runnable r) 
        {
            Thread thread = super.newThread(r);
            thread.setPriority(Thread.MIN_PRIORITY);
            return thread;
        }
    }
}
