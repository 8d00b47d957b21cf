/*
 * Sends the user's current mission bonuses to the server. On success it replaces the local bonuses
 * with the ones in the response body. It reuses the cup upload response type but reads its mission
 * bonus field instead of its cups.
 */
package com.talrivan.corefeature.education.protocol.http.cup;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;

import java.util.HashMap;
import java.util.Map;

public class UploadMissionBonusProtocol extends EducationHttpProtocolPacket {

    public UploadMissionBonusProtocol(ResponseListener container) {
        super(container);
    }

    @Override
    protected String readCache() {
        return "/cup/uploadmissionbonus";
    }


    public Refreshable uploadMissionBonus(RequestData requestData) {
        Map<String, Object> requestBody = new HashMap<>();

        // The bonuses are read from UserDataManager at call time, and whatever value it holds,
        // empty or not, goes into the body.
        requestBody.put("missionBonus", UserDataManager.getInstance().getMissionBonuses());

        Refreshable future = executeRequest(requestData, requestBody);

        return future;
    }

    @Override
    protected ResponseData createResponseData() {
        // Same response class as UploadCupProtocol; onResponseReady casts to it, so the two must
        // stay in step.
        return new EducationResponse.UploadCupResponseData();
    }

    @Override
    protected void onResponseReady() {
        EducationResponse.UploadCupResponseData uploadCupResponseData = (EducationResponse.UploadCupResponseData) getResponseData();
        // On failure the local bonuses stay as they were.
        if (uploadCupResponseData.isOperationSuccessful()) {
            //获取最新的任务数
            UserDataManager.getInstance().setMissionBonuses(uploadCupResponseData.getBody().getMissionBonus());
        }
    }

    @Override
    protected void onResult(EducationEventListener listener) {

    }

}
