/*
 * Uploads gold cup records, sending only entries that beat the ones UserDataManager already holds.
 * On success it replaces the local cups with the server's map. uploadCups can end early in three
 * ways, each giving a local 1999 error without a request: privacy not agreed under a specific
 * study mode and port, an empty input map, or no entry better than the local one. onResponseReady
 * writes the server's map back, and onResult hands the same response to the listener.
 */
package com.talrivan.corefeature.education.protocol.http.cup;

import com.lorvavik.client.AppConfig;
import com.lorvavik.client.UserSession;
import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.CupBean;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;

import java.util.HashMap;
import java.util.Map;

public class UploadCupProtocol extends EducationHttpProtocolPacket {

    public UploadCupProtocol(ResponseListener container) {
        super(container);
    }

    @Override
    protected String readCache() {
        return "/cup/uploadCup";
    }


    public Refreshable uploadCups(RequestData requestData, Map<String, CupBean> cupBeans) {
        Refreshable future;

        // The upload is blocked only when all three hold together: study mode 1, AppConfig.port 2
        // and agree-privacy 0. Any other combination goes on to the checks below.
        if (UserDataManager.getInstance().getStudyMode() == 1 && AppConfig.port == 2 && UserSession.getInstance().getAgreePrivacy() == 0) {
            packErrorResponse(1999, "金杯数上传失败，未同意隐私协议");
            finish();
            future = cancellableFuture;
        } else if (CommonUtil.isEmptyObject(cupBeans)) {
            packErrorResponse(1999, "金杯数无变化");
            finish();
            future = cancellableFuture;
        } else {
            Map<String, CupBean> uploadCostMap = new HashMap<>();
            Map<String, CupBean> localCostMap = UserDataManager.getInstance().getCups();

            // Each incoming entry is compared with the local entry under the same key. localData
            // can be null for a key not held locally, and isBetterCup decides how that case
            // counts.
            for (String key : cupBeans.keySet()) {
                CupBean localData = localCostMap.get(key);
                CupBean uploadData = cupBeans.get(key);
                if (TrainHelper.KeyBuilder.isBetterCup(uploadData, localData, key)) {
                    uploadCostMap.put(key, cupBeans.get(key));
                }
            }

            // When every entry was filtered out, the same no-change message is returned as for an
            // empty input, so the two cases look alike to callers.
            if (CommonUtil.isEmptyObject(uploadCostMap)) {
                packErrorResponse(1999, "金杯数无变化");
                finish();
                future = cancellableFuture;
            } else {
                Map<String, Object> requestBody = new HashMap<>();

                requestBody.put("cupBeanMaps", uploadCostMap);

                future = executeRequest(requestData, requestBody);
            }
        }


        return future;
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.UploadCupResponseData();
    }

    @Override
    protected void onResponseReady() {
        EducationResponse.UploadCupResponseData uploadCupResponseData = (EducationResponse.UploadCupResponseData) getResponseData();
        // The server's cup map replaces the local one as a whole rather than being merged into it.
        if (uploadCupResponseData.isOperationSuccessful()) {
            //获取最新的金杯数
            UserDataManager.getInstance().setCups(uploadCupResponseData.getBody().getCupBeans());
        }
    }

    @Override
    protected void onResult(EducationEventListener listener) {
        if (listener != null) {
            listener.onCupUploaded((EducationResponse.UploadCupResponseData) getResponseData());
        }
    }

}
