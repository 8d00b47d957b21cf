/*
 * Holds observers of type Listener in an IteratorSafeList and runs a callback on each, in list
 * order, on the caller's thread.
 */
package com.lorvavik.event.socket.listener;

import com.lorvavik.util.Callback;
import com.lorvavik.util.IteratorSafeList;

public class ListenerDispatcher<Listener>
{
    private final IteratorSafeList<Listener> listeners = new IteratorSafeList<Listener>();

    public void dispatch(Callback<Listener> callback)
    {
        for (Listener listener : listeners)
        {
            callback.execute(listener);
        }
    }
}
