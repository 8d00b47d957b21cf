/*
 * Requests the mall permission groups with an empty parameter map and a fresh RequestData, and
 * parses the reply into GetMallPermissionGroupResponseData. onResult is empty, so this packet
 * makes no EducationEventListener callback, and the caller gets only the Refreshable returned by
 * the inherited executeRequest.
 */
package com.talrivan.corefeature.education.protocol.http.permission;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.event.Refreshable;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;

import java.util.HashMap;
import java.util.Map;

public class GetMallPermissionGroup extends EducationHttpProtocolPacket {
    public GetMallPermissionGroup(ResponseListener listener) {
        super(listener);
    }

    public Refreshable requestMallPermissionGroups() {
        // The request carries no parameters, so the map stays empty.
        Map<String, Object> map = new HashMap<>();

        RequestData requestData = new RequestData();
        return this.executeRequest(requestData, map);
    }


    @Override
    protected String readCache() {
        return "/permission/getmallpermissiongroup";
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.GetMallPermissionGroupResponseData();
    }

    @Override
    protected void onResult(EducationEventListener listener) {
    }


}
