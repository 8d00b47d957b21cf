/*
 * Sends a key to the server. When the response body holds non-empty content, that value is dropped
 * from the locally kept uploadPigaiScoreIds list. deliverCachedContent builds its own empty
 * RequestData, and the reply is parsed into GeneralResponseData. onResponseReady updates the
 * tip-shown data in UserDataManager and then calls saveTipShown. onResult is empty.
 */
package com.talrivan.corefeature.education.protocol.http.tikuread;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;

import java.util.HashMap;
import java.util.List;

public class DeleteTikuReadProtocol extends EducationHttpProtocolPacket {

    public DeleteTikuReadProtocol(ResponseListener listener) {
        super(listener);
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.GeneralResponseData();
    }

    @Override
    protected String readCache() {
        return "/upload/deleteTikuread";
    }

    public Refreshable deliverCachedContent(String paramValue) {
        HashMap<String, Object> params = new HashMap<>();
        // The value is sent under the parameter name key, and no other parameters are added.
        params.put("key", paramValue);
        Refreshable refreshable = executeRequest(new RequestData(), params);
        return refreshable;
    }

    @Override
    protected void onResponseReady() {
        EducationResponse.GeneralResponseData generalResponseData = (EducationResponse.GeneralResponseData) getResponseData();
        if (generalResponseData.isOperationSuccessful()
                && generalResponseData.getBody() != null
                && !CommonUtil.isEmptyObject(generalResponseData.getBody().getContent())) {
            List<String> list = UserDataManager.getInstance().getTipShown().getUploadPigaiScoreIds();
            // List.remove(Object) drops only the first equal entry, so a duplicated id leaves one
            // copy behind. An id that is not in the list leaves it unchanged.
            list.remove(generalResponseData.getBody().getContent());
            UserDataManager.getInstance().getTipShown().setUploadPigaiScoreIds(list);
            // The list is set back before saving, so the saved tip-shown data includes the
            // removal.
            UserDataManager.getInstance().saveTipShown();
            System.out.println("rowan remove success=" + generalResponseData.getBody().getContent());
            System.out.println("rowan save new from server check=" + JsonUtil.toJson(UserDataManager.getInstance().getTipShown().getUploadPigaiScoreIds()));
        }
    }

    @Override
    protected void onResult(EducationEventListener educationEventListener) {
    }
}
