/*
 * Builds one dynamic proxy over a private EventHub at class load and hands it out as the shared
 * entry point. Calling a listener method on it broadcasts the event, while dispatch adds an object
 * to MobileListenerManager, EducationEventBus, or both, by type.
 */
package com.talrivan.corefeature.education.event;

import com.lorvavik.event.MobileListener;
import com.lorvavik.event.MobileListenerManager;

import java.lang.reflect.Proxy;

public class EventHub extends EducationEventAdapter implements ProxyEventListener {

    static final ProxyEventListener proxy;

    static private ProxyEventListener createProxy() {
        final EventInvocationHandler handler = new EventInvocationHandler(new EventHub());
        return (ProxyEventListener) Proxy.newProxyInstance(EventHub.class.getClassLoader(), EventHub.class.getInterfaces(), handler);
    }

    static {
        proxy = createProxy();
    }

    public static ProxyEventListener getInstance() {
        return proxy;
    }

    @Override
    public void dispatch(Object event) {
        // The checks are not an else-if, so an object implementing both interfaces joins both
        // registries.
        if (event instanceof MobileListener) {
            MobileListenerManager.getInstance().add((MobileListener) event);
        }
        if (event instanceof EducationEventListener) {
            EducationEventBus.getInstance().add((EducationEventListener) event);
        }

    }
}
