/*
 * Holds distinct, non-null listeners in a ConcurrentLinkedQueue and delivers events either on the
 * caller's thread or as tasks posted to DispatchFacade. Iteration over this queue is weakly
 * consistent, so an add or remove during a dispatch never throws and may or may not be seen by
 * that dispatch.
 */
package com.lorvavik.event;

import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.util.Callback;
import com.lorvavik.util.Filter;

import java.util.concurrent.ConcurrentLinkedQueue;

public class ListenerSet<T>
{
    protected ConcurrentLinkedQueue<T> items = new ConcurrentLinkedQueue<T>();

    public void add(T t)
    {
        if ((t != null) && !this.items.contains(t))
        {
            this.items.add(t);
        }
    }

    public void dispatchAsync(Callback<T> callback)
    {
        for (T t : this.items)
        {
            if (t != null)
            {
                // One task per listener, so each listener's call is posted independently.
                DispatchTask task = new DispatchTask(this, callback, t);
                DispatchFacade.post(task);
            }
        }
    }

    public void dispatchUntilHandled(Filter<T> filter)
    {
        FilterTask task = new FilterTask(this, filter);
        DispatchFacade.post(task);
    }

    /**
     * Posts the same kind of task as dispatchUntilHandled.
     */
    public void dispatchUntilHandledDeferred(Filter<T> filter)
    {
        FilterTask task = new FilterTask(this, filter);
        DispatchFacade.post(task);
    }

    public void dispatchSync(Callback<T> callback)
    {
        for (T t : this.items)
        {
            if (t != null)
            {
                callback.execute(t);
            }
        }
    }

    public void remove(T t)
    {
        if ((t != null) && this.items.contains(t))
        {
            this.items.remove(t);
        }
    }
}
