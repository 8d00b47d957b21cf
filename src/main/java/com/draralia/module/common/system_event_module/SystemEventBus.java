/*
 * Event bus exposed as a single dynamic proxy: any SystemEventDispatcher call is fanned out to the
 * listener sets matching the interface that declares the method, then run on a private
 * SystemEventBus instance. register and unregister add or remove a listener in every set whose
 * type it implements, so callers should use getInstance and pass the same object to both calls.
 * Module events go to SystemEventManager, mobile events to MobileListenerManager and education
 * events to EducationEventBus.
 */
package com.draralia.module.common.system_event_module;

import com.lorvavik.event.MobileListener;
import com.lorvavik.event.MobileListenerManager;
import com.lorvavik.event.ProxyHandlerBase;
import com.lorvavik.log.GlobalLog;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.event.EducationEventBus;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.event.BaseEducationEventListener;
import com.talrivan.corefeature.education.event.ErrorCodeFilter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class SystemEventBus extends ModuleEventBase implements SystemEventDispatcher {
    /**
     * Built once at class load; getInstance returns this proxy, never the bus object behind it.
     */
    private static final SystemEventDispatcher proxy = createProxy();

    // Every call on the proxy is forwarded to the registered listeners and then to the bus itself
    private static SystemEventDispatcher createProxy() {
        SystemEventBus target = new SystemEventBus();
        SystemEventProxyHandler handler = new SystemEventProxyHandler(target);

        // getInterfaces on SystemEventBus returns its directly declared interface,
        // SystemEventDispatcher, which already extends MobileListener, EducationEventListener and
        // ModuleEvent, so the cast holds.
        SystemEventDispatcher result = (SystemEventDispatcher) Proxy.newProxyInstance(SystemEventBus.class.getClassLoader(),
                target.getClass().getInterfaces(), handler);

        return result;
    }

    public static SystemEventDispatcher getInstance() {
        return proxy;
    }

    public SystemEventBus() {

    }

    /**
     * The checks are independent, so a listener implementing several interfaces joins several
     * sets, and one implementing none is ignored.
     */
    @Override
    public void register(final Object listener) {
        if (listener instanceof MobileListener) {
            MobileListenerManager.getInstance().add((MobileListener) listener);
        }

        if (listener instanceof EducationEventListener) {
            EducationEventBus.getInstance().add((EducationEventListener) listener);
        }

        if (listener instanceof ModuleEvent) {
            SystemEventManager.getInstance().add((ModuleEvent) listener);
        }
    }

    /**
     * Mirrors register: the listener leaves every set it could have joined.
     */
    @Override
    public void unregister(final Object listener) {
        if (listener instanceof MobileListener) {
            MobileListenerManager.getInstance().remove((MobileListener) listener);
        }

        if (listener instanceof EducationEventListener) {
            EducationEventBus.getInstance().remove((EducationEventListener) listener);
        }

        if (listener instanceof ModuleEvent) {
            SystemEventManager.getInstance().remove((ModuleEvent) listener);
        }
    }

    /**
     * Dispatch runs before the call reaches the target, and the target's return value is what the
     * proxy caller gets.
     */
    static class SystemEventProxyHandler extends ProxyHandlerBase<SystemEventBus> {
        private SystemEventProxyHandler(SystemEventBus target) {
            super(target);
        }

        @Override
        public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
            // The module check is separate from the chain below, so a method matching both
            // ModuleEvent and another interface is dispatched to both sets.
            if (this.hasMethod(method, ModuleEvent.class)) {
                SystemEventManager.getInstance().dispatchAsync(new Callback<ModuleEvent>() {
                    @Override
                    public void execute(ModuleEvent target) {
                        // The method is resolved per listener class with findMethod; when that
                        // yields null, the listener is skipped.
                        Method targetMethod = findMethod(method, target.getClass());

                        if (targetMethod != null) {
                            try {
                                targetMethod.invoke(target, args);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            // Only the first matching branch of this chain runs; for example, a method found on
            // ErrorCodeFilter goes through the filter path even if EducationEventListener also
            // declares it.
            if (this.hasMethod(method, MobileListener.class)) {
                MobileListenerManager.getInstance().dispatchAsync(new Callback<MobileListener>() {
                    @Override
                    public void execute(MobileListener target) {
                        if (target != null) {
                            try {
                                method.invoke(target, args);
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
            } else if (this.hasMethod(method, ErrorCodeFilter.class)) {
                // Each listener's Boolean return, through EventMethodFilter, is the filter answer
                // that the deferred until-handled dispatch works with.
                EducationEventBus.getInstance().dispatchUntilHandledDeferred(new EventMethodFilter(this, method, args));
            } else if (this.hasMethod(method, BaseEducationEventListener.class)) {
                // BaseEducationEventListener methods are dispatched synchronously, unlike the
                // asynchronous mobile, module and general education paths.
                EducationEventBus.getInstance().dispatchSync(new Callback<EducationEventListener>() {
                    @Override
                    public void execute(EducationEventListener target) {
                        if (target != null) {
                            try {
                                method.invoke(target, args);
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
            } else if (this.hasMethod(method, EducationEventListener.class)) {
                EducationEventBus.getInstance().dispatchAsync(new Callback<EducationEventListener>() {
                    @Override
                    public void execute(EducationEventListener target) {
                        if (target != null) {
                            try {
                                method.invoke(target, args);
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
            // Always invoked last, so register and unregister take effect here, and onTick also
            // runs on the bus's own empty onTick.
            return method.invoke(this.getTarget(), args);
        }
    }
}
