/*
 * Gives ModuleEvent a no-op onTick on top of EducationEventAdapter, so subclasses override only
 * what they handle.
 */
package com.draralia.module.common.system_event_module;

import com.talrivan.corefeature.education.event.EducationEventAdapter;

public class ModuleEventBase extends EducationEventAdapter implements ModuleEvent {
    @Override
    public void onTick(long now) {
    }
}
