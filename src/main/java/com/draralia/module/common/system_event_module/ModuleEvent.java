package com.draralia.module.common.system_event_module;

/**
 * Marker for listeners kept by SystemEventManager.
 */
public interface ModuleEvent {
}
