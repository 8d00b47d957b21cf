/*
 * Fetches several permissions in one request. fetchPermissions puts the given list under the
 * permissions key, sends it with a fresh RequestData and parses the reply into
 * GetMultiPermissionsResponseData. onResult does nothing and there is no onResponseReady override,
 * so this packet neither calls a listener nor post-processes the reply.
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
import java.util.List;
import java.util.Map;

public class GetMultiPermissions extends EducationHttpProtocolPacket {
    public GetMultiPermissions(ResponseListener listener) {
        super(listener);
    }

    public Refreshable fetchPermissions(List<String> permissions) {
        Map<String, Object> map = new HashMap<>();
        // The list is put into the map without any null or empty check.
        map.put("permissions", permissions);

        RequestData requestData = new RequestData();
        return this.executeRequest(requestData, map);
    }

    @Override
    protected String readCache() {
        return "/permission/getmultipermissions";
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.GetMultiPermissionsResponseData();
    }

    @Override
    protected void onResult(EducationEventListener listener) {
    }

}
