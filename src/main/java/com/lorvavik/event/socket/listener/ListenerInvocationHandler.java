/*
 * Proxy handler that forwards every call to its ObservableSocketListener target and, for
 * SocketEventListener methods, first fans the call out to the target's registered listeners by
 * reflection.
 */
package com.lorvavik.event.socket.listener;

import com.lorvavik.event.ProxyHandlerBase;
import com.lorvavik.util.Callback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ListenerInvocationHandler extends ProxyHandlerBase<ObservableSocketListener>
{
    public ListenerInvocationHandler(ObservableSocketListener listener)
    {
        super(listener);
    }

    public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable
    {
        // Checked against the interface, not the target, so only its five state callbacks fan out;
        // other calls such as toString go straight to the target.
        if (hasMethod(method, SocketEventListener.class))
        {
            getTarget().getListeners().dispatch(new Callback<SocketEventListener>()
            {
                public void execute(SocketEventListener listener)
                {
                    // Looked up on each listener's runtime class; if the lookup or the call fails,
                    // the stack trace is printed and the remaining listeners still run.
                    Method listenerMethod = findMethod(method, listener.getClass());
                    if (listenerMethod != null)
                    {
                        try
                        {
                            listenerMethod.invoke(listener, args);
                        }
                        catch (IllegalAccessException e)
                        {
                            e.printStackTrace();
                        }
                        catch (IllegalArgumentException e)
                        {
                            e.printStackTrace();
                        }
                        catch (InvocationTargetException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        // The target runs after all listeners, and its return value, null for void methods, is the
        // proxy's result.
        return method.invoke(getTarget(), args);
    }

}
