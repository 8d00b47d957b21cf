/*
 * Requests a single permission. deliverCachedContent puts the permission name in the map, sends it
 * with a fresh RequestData and parses the reply as GetPermissionResponseData. onResult makes no
 * listener callback, so the only follow-up is in onResponseReady, which asks EducationClient to
 * fetch the user profile again when the reply carries error code 2300.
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

public class GetPermission extends EducationHttpProtocolPacket {
    public GetPermission(ResponseListener listener) {
        super(listener);
    }

    public Refreshable deliverCachedContent(String permission) {
        Map<String, Object> map = new HashMap<>();
        map.put("permission", permission);

        RequestData requestData = new RequestData();
        return this.executeRequest(requestData, map);
    }

    @Override
    protected String readCache() {
        return "/permission/getPermission";
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.GetPermissionResponseData();
    }

    @Override
    protected void onResult(EducationEventListener listener) {
    }

    @Override
    protected void onResponseReady() {
        EducationResponse.GetPermissionResponseData response = (EducationResponse.GetPermissionResponseData) getResponseData();
        // Only error code 2300 triggers the refetch, which calls fetchUserProfile with a null
        // argument. Every other code, success included, changes nothing here.
        if (response.getErrorCode() == 2300) {
            System.out.println("alex already purchase, refresh userInfo");
            EducationClient.getInstance().fetchUserProfile(null);
        }
    }
}
