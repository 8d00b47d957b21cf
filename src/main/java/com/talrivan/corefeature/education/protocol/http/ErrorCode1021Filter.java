/*
 * Filter for responses with error code 1021: of the education listeners it is offered, it accepts
 * only those whose isEnabled returns true.
 */
package com.talrivan.corefeature.education.protocol.http;

import com.lorvavik.util.Filter;
import com.talrivan.corefeature.education.event.EducationEventListener;

class ErrorCode1021Filter implements Filter<EducationEventListener> {
    final EducationHttpProtocolPacket httpPacket;

    ErrorCode1021Filter(EducationHttpProtocolPacket httpPacket) {
        this.httpPacket = httpPacket;
    }

    @Override
    public boolean accept(EducationEventListener educationEventListener) {
        return educationEventListener.isEnabled();
    }
}
