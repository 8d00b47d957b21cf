/*
 * Listener list holding strong items plus weakly referenced ones, with add guarded by a
 * ReentrantLock; dispatch calls the strong items first, then each weak item still reachable.
 */
package com.lorvavik.event.cache;

import com.lorvavik.util.Callback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class ListenerList<T>
{
    ArrayList<T> items = new ArrayList<T>();
    ArrayList<WeakReference<T>> weakItems = new ArrayList<WeakReference<T>>();
    ReentrantLock lock = new ReentrantLock();

    /**
     * Null items and items already present by equals are ignored.
     */
    public void add(T item)
    {
        this.lock.lock();
        if ((item != null))
        {
            if (!this.items.contains(item))
            {
                this.items.add(item);
            }
        }
        this.lock.unlock();
    }

    public void dispatch(Callback<T> callback)
    {
        // Copies are iterated, so a callback can add listeners during dispatch without a
        // ConcurrentModificationException.
        for (T item : new ArrayList<T>(this.items))
        {
            callback.execute(item);
        }
        for (WeakReference<T> weakItem : new ArrayList<WeakReference<T>>(this.weakItems))
        {
            T item = resolve(weakItem);
            if (item != null)
            {
                callback.execute(item);
            }
        }
    }

    /**
     * Declares its own type parameter, so it accepts a WeakReference of any type; returns null
     * when the reference is null or already cleared.
     */
    public <T> T resolve(WeakReference<T> ref)
    {
        if (ref != null)
        {
            T value = ref.get();
            if (value != null)
            {
                return value;
            }
        }
        return null;
    }
}
