/*
 * Routes each call made on the EventHub proxy. It looks up the method by name and parameter types
 * on MobileListener, BaseEducationEventListener and EducationEventListener, in that order. It fans
 * the call out to the listeners of the first matching registry, then always invokes the same
 * method on the wrapped target and returns that result. Listener failures are caught and logged
 * inside each callback, so they never reach the caller.
 */
package com.talrivan.corefeature.education.event;

import com.lorvavik.event.MobileListener;
import com.lorvavik.event.MobileListenerManager;
import com.lorvavik.log.GlobalLog;
import com.lorvavik.util.Callback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class EventInvocationHandler implements InvocationHandler{

    Object target;

    public EventInvocationHandler(Object target){
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
        // Only the first match fans out, so a method found in MobileListener never reaches
        // EducationEventBus, even if that interface declares it too.
        if(hasMatchingMethod(method, MobileListener.class)){
            MobileListenerManager.getInstance().dispatchAsync(new Callback<MobileListener>() {
                @Override
                public void execute(MobileListener l) {
                    if (l != null) {
                        try {
                            method.invoke(l, args);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            GlobalLog.error(e);
                        }
                    }
                }
            });
        }else if (hasMatchingMethod(method, BaseEducationEventListener.class)) {
            // Methods of BaseEducationEventListener also match EducationEventListener through
            // inheritance, so this branch must precede the next one. It uses dispatchSync, whereas
            // the next branch uses dispatchAsync.
            EducationEventBus.getInstance().dispatchSync(new Callback<EducationEventListener>() {
                @Override
                public void execute(EducationEventListener l) {
                    if (l != null) {
                        try {
                            method.invoke(l, args);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            GlobalLog.error(e);
                        }
                    }
                }
            });
        }else if(hasMatchingMethod(method, EducationEventListener.class)){
            EducationEventBus.getInstance().dispatchAsync(new Callback<EducationEventListener>() {
                @Override
                public void execute(EducationEventListener l) {
                    if (l != null) {
                        try {
                            method.invoke(l, args);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            GlobalLog.error(e);
                        }
                    }
                }
            });
        }

        // Reached on every path, so the target runs even when no interface matched. An exception
        // it throws arrives as InvocationTargetException, which the proxy rethrows wrapped in
        // UndeclaredThrowableException.
        return method.invoke(target, args);
    }

    /**
     * Uses Class.getMethod, which sees inherited public methods but, on an interface, not those of
     * Object, so toString, equals and hashCode go to the target alone. A SecurityException is
     * printed and counts as no match.
     */
    protected boolean hasMatchingMethod(Method method, Class c)    {
        boolean rc = false;
        final String methodName = method.getName();
        Class[] methodParams = method.getParameterTypes();
        Method localMethod = null;
        try {
            localMethod = c.getMethod(methodName, methodParams);
        } catch (NoSuchMethodException e) {
            return false;
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (localMethod != null)    {
            rc = true;
        }

        return rc;
    }
}
