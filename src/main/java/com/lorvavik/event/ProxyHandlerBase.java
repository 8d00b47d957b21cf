/*
 * Base InvocationHandler that keeps one target object and helps subclasses match a proxied Method
 * to a public method of another class with the same name and parameter types.
 */
package com.lorvavik.event;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public abstract class ProxyHandlerBase<T> implements InvocationHandler
{
    private T target;

    protected ProxyHandlerBase(T target)
    {
        this.target = target;
    }

    public T getTarget()
    {
        return this.target;
    }

    public Method findMethod(Method method, Class klass)
    {
        String name = method.getName();
        Class[] args = method.getParameterTypes();

        try
        {
            // getMethod also finds inherited public methods; on either failure the stack trace is
            // printed and null is returned.
            return klass.getMethod(name, args);
        }
        catch (NoSuchMethodException e)
        {
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            e.printStackTrace();
        }

        return null;
    }

    protected boolean hasMethod(Method method, Class klass)
    {
        boolean hasListenerMethod = false;
        String methodName = method.getName();
        Class[] argTypes = method.getParameterTypes();
        Method listenerMethod = null;

        try
        {
            listenerMethod = klass.getMethod(methodName, argTypes);
        }
        catch (NoSuchMethodException e)
        {
            // A missing method returns false without printing anything.
            return false;
        }
        catch (SecurityException e)
        {
            // After a SecurityException listenerMethod stays null, so the result is false.
            e.printStackTrace();
        }

        if (listenerMethod != null)
        {
            hasListenerMethod = true;
        }
        return hasListenerMethod;
    }
}
