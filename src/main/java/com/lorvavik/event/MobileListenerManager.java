/*
 * Single shared ListenerSet of MobileListeners, created when the class loads; listeners join
 * through the inherited add.
 */
package com.lorvavik.event;

import com.lorvavik.util.Callback;

public class MobileListenerManager extends ListenerSet<MobileListener>
{
    protected static MobileListenerManager instance = new MobileListenerManager();

    public static MobileListenerManager getInstance()
    {
        return instance;
    }

    /**
     * Registers nothing: it posts one task per current listener that calls that listener's
     * onConnected through DispatchFacade.
     */
    public void registerConnectedListener()
    {
        dispatchAsync(new Callback<MobileListener>()
        {
            public void execute(MobileListener listener)
            {
                if (listener != null)
                {
                    listener.onConnected();
                }
            }
        });
    }

    /**
     * Likewise posts one task per current listener, each calling onDisconnected.
     */
    public void registerDisconnectedListener()
    {
        dispatchAsync(new Callback<MobileListener>()
        {
            public void execute(MobileListener listener)
            {
                if (listener != null)
                {
                    listener.onDisconnected();
                }
            }
        });
    }
}
