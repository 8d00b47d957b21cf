/*
 * Sends a unit key and index for opening a treasure box and applies the result to UserDataManager.
 * On success, onResponseReady stores any returned cup under its unit key and replaces the user
 * info. onResult passes the typed response to the listener's onTreasureBoxOpened.
 */
package com.talrivan.corefeature.education.protocol.http.treasure;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;

import java.util.HashMap;

public class OpenTreasureBoxProtocol extends EducationHttpProtocolPacket {

    @Override
    protected String readCache() {
        return "/treasure/openTreasureBox";
    }

    public OpenTreasureBoxProtocol(ResponseListener responseListener) {
        super(responseListener);
    }

    public Refreshable requestOpenTreasureBox(RequestData requestData, String unitKey, int idx) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("unitKey", unitKey);
        params.put("index", idx);
        Refreshable refreshable = executeRequest(requestData, params);
        return refreshable;
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.OpenTreasureBoxResponseData();
    }

    @Override
    protected void onResponseReady() {
        EducationResponse.OpenTreasureBoxResponseData responseData = (EducationResponse.OpenTreasureBoxResponseData) getResponseData();
        if (responseData.isOperationSuccessful() && responseData.getBody() != null) {
            // The cup is stored only when both the unit key and the cup are present. put
            // overwrites any cup already held for that unit key.
            if (responseData.getBody().getUnitKey() != null && responseData.getBody().getCupBean() != null) {
                UserDataManager.getInstance().getCups().put(responseData.getBody().getUnitKey(), responseData.getBody().getCupBean());
            }
            // User info is replaced on every successful reply with a body, even when no cup came
            // back.
            UserDataManager.getInstance().setUserInfo(responseData.getBody().getUserInfo());
        }
    }

    @Override
    protected void onResult(EducationEventListener listener) {
        if (listener != null) {
            // Skipped for a null listener. The cast depends on createResponseData building an
            // OpenTreasureBoxResponseData.
            listener.onTreasureBoxOpened((EducationResponse.OpenTreasureBoxResponseData) getResponseData());
        }
    }
}
