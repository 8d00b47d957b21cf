package com.talrivan.corefeature.education.protocol.http.statics;

import com.lorvavik.client.AppConfig;
import com.lorvavik.datamodel.enumerate.APILevel;
import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.UploadTimeBean;
import com.talrivan.corefeature.education.datamodel.database.Table_math_score;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Uploads the ten most recent local score records and marks them sent locally once the server accepts
 * them.
 */
public class UploadTimeProtocol extends EducationHttpProtocolPacket {

    @Override
    protected String readCache() {
        return "/statics/uploadTime";
    }

    public UploadTimeProtocol(ResponseListener responseListener) {
        super(responseListener);
    }

    public Refreshable requestUploadTime(RequestData requestData) {
        // Uploads happen only at the online API level; other levels finish at once with error 1999
        // and send nothing.
        if (AppConfig.getApiLevel() != APILevel.ONLINE) {
            packErrorResponse(1999, "up taketime error 非生产环境");
            finish();
            return cancellableFuture;
        }
        // At most ten records go out per call, so a larger backlog takes several calls to drain.
        List<Table_math_score> list = StorageManager.getInstance().getScoreStore().listPendingUpload(10);
        // Rebuilt on every call; onResponseReady marks exactly this batch, so it must match what
        // was sent.
        uploadBeans = new ArrayList<>();
        for (Table_math_score t : list) {
            Score v = t.as();
            if (v != null) {
                uploadBeans.add(new UploadTimeBean(
                        v.getUuid()
                        , v.getType()
                        , v.getSubType()
                        , v.getQuestionType()
                        , v.getScore()
                        , v.getCreatetime()
                        , v.getTakeTime()
                        , v.getQuestions().size()
                ));
            } else {
                // records that cannot be read as a Score are deleted locally
                StorageManager.getInstance().getScoreStore().deleteByUuid(t.getUuid());
            }
        }
        // When every record failed to convert, or none existed, the call ends with error 1999
        // instead of posting an empty list.
        if (uploadBeans.size() <= 0) {
            packErrorResponse(1999, "没有更多taketime记录");
            finish();
            return cancellableFuture;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("scoreList", uploadBeans);
        Refreshable refreshable = executeRequest(requestData, params);
        return refreshable;
    }

    /**
     * Set by requestUploadTime; it stays null when the call ended before any upload, hence the
     * null check later.
     */
    List<UploadTimeBean> uploadBeans;

    @Override
    protected void onResponseReady() {
        if (responseData.isOperationSuccessful()) {
            // uploaded records stay in the local history, marked sent
            if (uploadBeans != null) {
                for (UploadTimeBean bean : uploadBeans) {
                    StorageManager.getInstance().getScoreStore().markUploaded(bean.getUuid());
                }
            }
            // Records are fetched again after the marks so the client view matches what the
            // server now holds.
            EducationClient.getInstance().fetchRecords(null);
        }
    }

    @Override
    protected void onResult(EducationEventListener listener) {
        if (listener != null) {
            listener.onResponseData(getResponseData());
        }
    }
}
