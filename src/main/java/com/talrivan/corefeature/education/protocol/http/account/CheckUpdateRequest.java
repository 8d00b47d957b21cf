/*
 * Sends a check-update request with an empty parameter map and a new RequestData, returning the
 * Refreshable from executeRequest. readCache returns the path string, and createResponseData
 * supplies a new CheckUpdateResponseData on each call.
 */
package com.talrivan.corefeature.education.protocol.http.account;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;

import java.util.HashMap;
import java.util.Map;

/**
 * Request packet for "/checkupdate". Listeners are reached through publish(), which broadcasts a
 * CheckUpdateListener, not through notifyListener, which is left empty.
 */
public class CheckUpdateRequest extends EducationHttpProtocolPacket {

    @Override
    protected String readCache(){
        return "/checkupdate";
    }

    /**
     * The listener is only passed on to the base class.
     */
    public CheckUpdateRequest(ResponseListener l){
        super(l);
    }
    public Refreshable sendCheckUpdate() {
        //构造请求参数
        Map map = new HashMap();
        // A new RequestData is made per call, so nothing carries over between sends.
        RequestData requestData = new RequestData();
        // The parameter map is sent empty; the request carries no fields of its own.
        Refreshable r = executeRequest(requestData, map);
        return r;
    }

    @Override
    protected void onResult(EducationEventListener listener) {
    }


    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.CheckUpdateResponseData();
    }

    @Override
    protected void publish() {
        // Wraps this packet in a CheckUpdateListener and sends it with dispatchUntilHandled on the
        // base's event channel.
        getEventChannel().dispatchUntilHandled(new CheckUpdateListener(this));
    }
}
