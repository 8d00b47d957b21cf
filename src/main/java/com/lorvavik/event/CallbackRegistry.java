/*
 * Keeps callbacks in insertion order, skipping nulls and any already present by equals, and passes
 * each the same value on dispatch.
 */
package com.lorvavik.event;

import com.lorvavik.util.Callback;

import java.util.ArrayList;

public class CallbackRegistry<T>
{
    ArrayList<Callback<T>> callbacks = new ArrayList<Callback<T>>();

    public CallbackRegistry()
    {
    }

    public CallbackRegistry(Callback<T> callback)
    {
        this.addCallback(callback);
    }

    public void addCallback(Callback<T> callback)
    {
        if ((callback != null) && !this.callbacks.contains(callback))
        {
            this.callbacks.add(callback);
        }
    }

    public void dispatch(T value)
    {
        // Iterating a copy lets a callback register another during dispatch without a
        // ConcurrentModificationException; a newly added callback runs only from the next
        // dispatch.
        for (Callback<T> callback : new ArrayList<Callback<T>>(this.callbacks))
        {
            callback.execute(value);
        }
    }
}
