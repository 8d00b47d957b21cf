/*
 * Combined listener type the EventHub proxy implements, plus dispatch for registering listeners.
 */
package com.talrivan.corefeature.education.event;

import com.lorvavik.event.MobileListener;

public interface ProxyEventListener extends MobileListener, EducationEventListener {

    void dispatch(Object event);

}
