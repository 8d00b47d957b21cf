/*
 * Process-wide ListenerSet of EducationEventListener, created eagerly at class load and shared
 * through getInstance.
 */
package com.talrivan.corefeature.education.event;

import com.lorvavik.event.ListenerSet;

public class EducationEventBus extends ListenerSet<EducationEventListener>{

    final static EducationEventBus instance = new EducationEventBus();

    public static EducationEventBus getInstance() {
        return instance;
    }
}
