/*
 * Uploads one correction record (a TikuReadBean) to "/upload/tikuread" and applies the server's
 * reply to local state. submitTikuRead builds the body from the bean, its path-URL bean, the
 * non-null item indexes and the latest correction's error result. It also stores a tag and a path
 * that the binary getters return. When the response is ready, onResponseReady does one of two
 * things, depending on the error code. It either records the returned score UUID and refreshes the
 * local score, or deletes the matching local record. In both cases it then reloads messages.
 */
package com.talrivan.corefeature.education.protocol.http.upload;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.CollectionUtils;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.PathUrlBean;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.TikuReadCorrection;
import com.talrivan.corefeature.education.datamodel.bean.tiku.TikuReadItemBean;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.handler.MessageManager;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传一个批阅
 */
public class UploadTikuReadProtocol extends EducationHttpProtocolPacket {
    public UploadTikuReadProtocol(ResponseListener listener) {
        super(listener);
    }

    @Override
    protected void onResult(EducationEventListener listener) {

    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.UploadTikuReadResponseData();
    }

    @Override
    protected String readCache() {
        return "/upload/tikuread";
    }

    String requestTag;
    String requestPath;
    /**
     * requestTag and requestPath are stored first because getBinaryContent and getBinaryName
     * return them; the request itself is sent with a fresh RequestData.
     */
    public Refreshable submitTikuRead(TikuReadBean bean, PathUrlBean pathUrlBean, String requestTag, String requestPath){
        this.requestTag = requestTag;
        this.requestPath = requestPath;
        Map<String, Object> body = new HashMap<>();
        body.put("tikuReadBean", bean);
        body.put("pathUrlBean", pathUrlBean);

        List<TikuReadItemBean> testItems = bean.testItems();
        if(!CommonUtil.isEmptyObject(testItems)) {
            // Only non-null indexes are collected, so items with indexes 3, null, 5 give [3, 5];
            // if every index is null, the "indexs" key is left out entirely.
            List<Integer> indexs = new ArrayList<>();
            for (TikuReadItemBean itemBean : testItems) {
                if(itemBean.getIndex() != null){
                    indexs.add(itemBean.getIndex());
                }
            }
            if(!CommonUtil.isEmptyObject(indexs)) {
                body.put("indexs", indexs);
            }
        }
        TikuReadCorrection correction = bean.latestPigaiCorrection();
        // "errorResult" is added only when the latest correction exists and its error result is
        // not empty.
        if(correction != null && !CommonUtil.isEmptyObject(correction.getErrorResult())){
            body.put("errorResult", correction.getErrorResult());
        }
        return executeRequest(new RequestData(), body);
    }

    @Override
    protected String getBinaryContent() {
        return requestTag;
    }

    @Override
    protected String getBinaryName() {
        return requestPath;
    }

    @Override
    protected void onResponseReady() {
        EducationResponse.UploadTikuReadResponseData responseData = (EducationResponse.UploadTikuReadResponseData)getResponseData();
        // Error code 2099 takes exactly the same path as a successful reply.
        if(responseData.isOperationSuccessful() || responseData.getErrorCode() == 2099) {
            // A missing stored ID list is read as an empty list. A UUID is appended and persisted
            // only when it is non-empty and not already present, so repeated replies for the same
            // score add no duplicates.
            List<String> pigaiScoreUuids = CollectionUtils.orEmptyList(UserDataManager.getInstance().getTipShown().getUploadPigaiScoreIds());
            if(responseData.getBody() != null && !CommonUtil.isEmptyObject(responseData.getBody().getScoreUUID()) && !pigaiScoreUuids.contains(responseData.getBody().getScoreUUID())){
                pigaiScoreUuids.add(responseData.getBody().getScoreUUID());
                UserDataManager.getInstance().getTipShown().setUploadPigaiScoreIds(pigaiScoreUuids);
                UserDataManager.getInstance().saveTipShown();
            }
            // This line is skipped when the body is null.
            if(responseData.getBody() != null) {
                TikuQuestionHelper.getInstance().updatePigaiScore(responseData.getBody().getScoreUUID(), responseData.getBody());
            }
            // Messages are reloaded on every success or 2099 reply, even when the body is null.
            MessageManager.getInstance().reloadMessages();
        }else if(responseData.getErrorCode() == 2098){
            if(responseData.getBody() != null){
                TikuReadBean bean = TikuReadBean.toTikuReadBean(responseData.getBody().getScoreUUID());
                if(bean != null){
                    bean.delete();
                }
                MessageManager.getInstance().reloadMessages();
            }

        }
    }
}
