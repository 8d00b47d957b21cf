/*
 * Sends a request whose only parameter is marqueeId, using the RequestData the caller passes, and
 * returns the Refreshable from executeRequest.
 */
package com.talrivan.corefeature.education.protocol.http.account;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;

import java.util.HashMap;
import java.util.Map;

/**
 * Records that the user opened one marquee; nothing is cached or stored locally.
 */
public class SubmitMarqueeRecord extends EducationHttpProtocolPacket {

    @Override
    protected String readCache() {
        return "/submitmarqueerecord";
    }

    public SubmitMarqueeRecord(ResponseListener listener) {
        super(listener);
    }

    public Refreshable sendMarqueeRecord(Long marqueeId, RequestData requestData) {
        Map<String, Object> map = new HashMap<String, Object>();
        // HashMap accepts a null value, so a null id is put in the map as is.
        map.put("marqueeId", marqueeId);
        return executeRequest(requestData, map);
    }

    /**
     * Left empty, so no education listener is called from this packet.
     */
    @Override
    protected void onResult(EducationEventListener listener) {
    }
}
