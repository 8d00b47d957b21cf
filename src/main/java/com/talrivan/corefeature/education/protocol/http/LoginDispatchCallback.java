/*
 * Receives the result of the fetch that isDuplicate starts and releases every request queued on
 * the shared loginDispatcher.
 */
package com.talrivan.corefeature.education.protocol.http;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.CallbackRegistry;
import com.lorvavik.event.ResponseListener;

class LoginDispatchCallback implements ResponseListener {
    final EducationHttpProtocolPacket httpPacket;

    LoginDispatchCallback(EducationHttpProtocolPacket httpPacket) {
        this.httpPacket = httpPacket;
    }

    @Override
    public void handleResponse(ResponseData o) {
        CallbackRegistry dispatcher = EducationHttpProtocolPacket.loginDispatcher;
        // The field is cleared before dispatching, so a request made afterwards starts a new fetch
        // rather than joining a registry that has already fired.
        EducationHttpProtocolPacket.loginDispatcher = null;
        dispatcher.dispatch(o);
    }
}
