/*
 * Places an order. placeOrder copies type, payment, permissionId and inviteCode from a
 * PlaceOrderRequest into the request map, sends it with a fresh RequestData and parses the reply
 * as PlaceOrderResponseData. When the reply arrives, onResponseReady refetches the user profile
 * for error code 2300, and onResult passes the response to the listener's onPlaceOrder if a
 * listener is present.
 */
package com.talrivan.corefeature.education.protocol.http.permission;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.event.Refreshable;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.request.PlaceOrderRequest;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;

import java.util.HashMap;
import java.util.Map;

public class PlaceOrder extends EducationHttpProtocolPacket {
    public PlaceOrder(ResponseListener listener) {
        super(listener);
    }

    public Refreshable placeOrder(PlaceOrderRequest data) {
        // The data argument must not be null, because all four getters are called on it. Each
        // value is put into the map exactly as returned, null included.
        Map<String, Object> map = new HashMap<>();
        map.put("type", data.getType());
        map.put("payment", data.getPayment());
        map.put("permissionId", data.getPermissionId());
        map.put("inviteCode", data.getInviteCode());

        RequestData requestData = new RequestData();
        return this.executeRequest(requestData, map);
    }

    @Override
    protected String readCache() {
        return "/permission/placeOrder";
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.PlaceOrderResponseData();
    }

    @Override
    protected void onResult(EducationEventListener listener) {
        if (listener != null) {
            listener.onPlaceOrder((EducationResponse.PlaceOrderResponseData) getResponseData());
        }
    }

    @Override
    protected void onResponseReady() {
        EducationResponse.PlaceOrderResponseData response = (EducationResponse.PlaceOrderResponseData) getResponseData();
        // This matches the follow-up in the permission requests: code 2300 refetches the user
        // profile with a null argument.
        if (response.getErrorCode() == 2300) {
            EducationClient.getInstance().fetchUserProfile(null);
        }
    }
}
