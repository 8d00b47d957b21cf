/*
 * Runnable that, when run, passes one stored item to one callback, letting ListenerSet post a
 * separate task for each listener.
 */
package com.lorvavik.event;

import com.lorvavik.util.Callback;

class DispatchTask implements Runnable
{

    final ListenerSet owner;

    final Callback callback;

    final Object item;

    DispatchTask(ListenerSet owner, Callback callback, Object item)
    {
        this.owner = owner;
        this.callback = callback;
        this.item = item;
    }

    public void run()
    {
        this.callback.execute(this.item);
    }
}
