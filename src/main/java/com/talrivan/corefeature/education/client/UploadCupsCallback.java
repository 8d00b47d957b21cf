/*
 * Callback that takes a map of cup beans and uploads it through a new UploadCupProtocol, which
 * reports to the stored response listener.
 */
package com.talrivan.corefeature.education.client;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.CupBean;
import com.talrivan.corefeature.education.protocol.http.cup.UploadCupProtocol;

import java.util.Map;

class UploadCupsCallback implements Callback<Map<String, CupBean>> {
    final EducationClient client;
    final ResponseListener listener;

    UploadCupsCallback(EducationClient client, ResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    /**
     * Each call builds a fresh protocol object and a new RequestData, so no request state carries
     * over between uploads.
     */
    @Override
    public void execute(Map<String, CupBean> reward) {
        UploadCupProtocol protocol = new UploadCupProtocol(listener);
        RequestData requestData = new RequestData();
        protocol.uploadCups(requestData, reward);
    }
}
