/*
 * Filter for responses with error code 1020: of the education listeners it is offered, it accepts
 * only those whose isLoggedIn returns true.
 */
package com.talrivan.corefeature.education.protocol.http;

import com.lorvavik.util.Filter;
import com.talrivan.corefeature.education.event.EducationEventListener;

class ErrorCode1020Filter implements Filter<EducationEventListener> {
    final EducationHttpProtocolPacket httpPacket;

    ErrorCode1020Filter(EducationHttpProtocolPacket httpPacket) {
        this.httpPacket = httpPacket;
    }

    @Override
    public boolean accept(EducationEventListener educationEventListener) {
        return educationEventListener.isLoggedIn();
    }
}
