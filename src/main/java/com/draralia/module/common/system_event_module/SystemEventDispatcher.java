/*
 * Combines the three listener interfaces with register and unregister, so one proxy can receive
 * every event call and also manage listeners.
 */
package com.draralia.module.common.system_event_module;

import com.lorvavik.event.MobileListener;
import com.talrivan.corefeature.education.event.EducationEventListener;

public interface SystemEventDispatcher extends MobileListener, EducationEventListener, ModuleEvent {
    void register(Object listener);

    void unregister(Object listener);
}
