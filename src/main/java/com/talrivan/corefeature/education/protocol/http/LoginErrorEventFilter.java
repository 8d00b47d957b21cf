/*
 * Filter for error 1002: each MobileListener gets the packet's error description through
 * handleMessage, and its return value is the filter's answer.
 */
package com.talrivan.corefeature.education.protocol.http;

import com.lorvavik.event.MobileListener;
import com.lorvavik.util.Filter;

class LoginErrorEventFilter implements Filter<MobileListener> {
    final EducationHttpProtocolPacket httpPacket;

    LoginErrorEventFilter(EducationHttpProtocolPacket httpPacket) {
        this.httpPacket = httpPacket;
    }

    @Override
    public boolean accept(MobileListener mobileListener) {
        return mobileListener.handleMessage(this.httpPacket.responseData.getErrorDesc());
    }
}
