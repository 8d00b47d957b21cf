/*
 * Holds the process-wide set of ModuleEvent listeners in one static instance created at class
 * load.
 */
package com.draralia.module.common.system_event_module;

import com.lorvavik.event.ListenerSet;

public class SystemEventManager extends ListenerSet<ModuleEvent> {
    protected static SystemEventManager instance = new SystemEventManager();

    public static SystemEventManager getInstance() {
        return instance;
    }
}
