/*
 * Filter that answers accept by invoking a stored event method, with stored arguments, on a
 * listener and using its Boolean return as the answer. EducationEventBus uses it for
 * ErrorCodeFilter events.
 */
package com.draralia.module.common.system_event_module;

import com.lorvavik.log.GlobalLog;
import com.lorvavik.util.Filter;
import com.talrivan.corefeature.education.event.EducationEventListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class EventMethodFilter implements Filter<EducationEventListener> {
    final SystemEventBus.SystemEventProxyHandler handler;
    final Method method;
    final Object[] args;

    EventMethodFilter(SystemEventBus.SystemEventProxyHandler handler, Method method, Object[] args) {
        this.handler = handler;
        this.method = method;
        this.args = args;
    }

    @Override
    public boolean accept(EducationEventListener target) {
        boolean result = false;

        // A null listener, any reflection failure or an exception thrown by the listener yields
        // false. A void method returns null, whose unboxing throws NullPointerException, which the
        // last catch turns into false.
        if (target != null) {
            try {
                result = (Boolean)this.method.invoke(target, this.args);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                result = false;
            } catch (InvocationTargetException e) {
                result = false;
                e.printStackTrace();
            } catch (Exception e) {
                result = false;
                GlobalLog.error(e);
            }
        }

        return result;
    }
}
