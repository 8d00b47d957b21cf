/*
 * Requests a permission group. fetchPermissionGroup sends a group name and a permission name under
 * the permissiongroup and permission keys with a fresh RequestData, and parses the reply as
 * GetPermissionGroupResponseData. No listener callback is made. onResponseReady refetches the user
 * profile through EducationClient when the reply's error code is 2300, just as the
 * single-permission request does.
 */
package com.talrivan.corefeature.education.protocol.http.permission;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.event.Refreshable;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;

import java.util.HashMap;
import java.util.Map;

public class GetPermissionGroup extends EducationHttpProtocolPacket {
    public GetPermissionGroup(ResponseListener listener) {
        super(listener);
    }

    public Refreshable fetchPermissionGroup(String permissionGroup, String permission) {
        Map<String, Object> map = new HashMap<>();
        // Both values go into the map without a null check.
        map.put("permissiongroup", permissionGroup);
        map.put("permission", permission);

        RequestData requestData = new RequestData();
        return this.executeRequest(requestData, map);
    }

    @Override
    protected String readCache() {
        return "/permission/getPermissionGroup";
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.GetPermissionGroupResponseData();
    }

    @Override
    protected void onResult(EducationEventListener listener) {
    }

    @Override
    protected void onResponseReady() {
        EducationResponse.GetPermissionGroupResponseData response = (EducationResponse.GetPermissionGroupResponseData) getResponseData();
        // Error code 2300 is the only case handled here; other codes leave all state as it was.
        if (response.getErrorCode() == 2300) {
            EducationClient.getInstance().fetchUserProfile(null);
        }
    }
}
