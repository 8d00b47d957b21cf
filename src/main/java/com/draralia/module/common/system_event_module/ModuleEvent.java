package com.draralia.module.common.system_event_module;

/**
 * Marker for listeners kept by SystemEventManager. Its methods are the module events: a call on
 * the SystemEventBus proxy reaches every registered listener that has the method.
 */
public interface ModuleEvent {
    /**
     * Clock tick with the current time in epoch milliseconds.
     */
    void onTick(long now);
}
