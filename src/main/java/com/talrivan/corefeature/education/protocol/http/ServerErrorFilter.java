/*
 * Filter for error codes of 10000 and above: each education listener gets checkToken with the
 * packet's error description, and its answer decides acceptance.
 */
package com.talrivan.corefeature.education.protocol.http;

import com.lorvavik.util.Filter;
import com.talrivan.corefeature.education.event.EducationEventListener;

class ServerErrorFilter implements Filter<EducationEventListener> {
    final EducationHttpProtocolPacket httpPacket;

    ServerErrorFilter(EducationHttpProtocolPacket httpPacket) {
        this.httpPacket = httpPacket;
    }

    @Override
    public boolean accept(EducationEventListener educationEventListener) {
        return educationEventListener.checkToken(this.httpPacket.responseData.getErrorDesc());
    }
}
