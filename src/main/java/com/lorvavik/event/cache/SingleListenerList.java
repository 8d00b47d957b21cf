/*
 * Keeps at most one strong item: adding a different non-null item replaces the current one, while
 * re-adding it or adding null changes nothing.
 */
package com.lorvavik.event.cache;

public class SingleListenerList<T> extends ListenerList<T>
{
    public void add(T item)
    {
        this.lock.lock();
        if ((item != null))
        {
            if (!this.items.contains(item))
            {
                this.items.clear();
                this.items.add(item);
            }
        }
        this.lock.unlock();
    }
}
