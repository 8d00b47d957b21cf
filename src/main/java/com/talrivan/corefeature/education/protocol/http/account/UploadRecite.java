/*
 * Uploads one recite record by sending its type, name and question uuid. On a successful reply
 * that has a body, it stores the record locally and adds it to today's recite statistics. The
 * record passed to sendUploadCitiao is kept on the instance and read later in onResponseReady.
 * Each instance therefore tracks one upload at a time, and a second send replaces the record a
 * pending reply will update.
 */
package com.talrivan.corefeature.education.protocol.http.account;

import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.ReciteStaticsBean;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.HashMap;
import java.util.Map;

public class UploadRecite extends EducationHttpProtocolPacket {

    @Override
    protected String readCache(){
        return "/english/uploadCitiao";
    }

    public UploadRecite(ResponseListener l){
        super(l);
    }
    /**
     * Set by sendUploadCitiao. It must be set before a response arrives, because onResponseReady
     * uses it without a null check.
     */
    Table_user_recite reciteRecord;
    public Refreshable sendUploadCitiao(RequestData requestData,Table_user_recite record) {
        //构造请求参数
        reciteRecord = record;
        Map map = new HashMap();
        map.put("type",record.getType());
        map.put("key",record.getName());
        map.put("question_uuid",record.getQuestion_uuid());
        Refreshable r = executeRequest(requestData, map);
        return r;
    }

    @Override
    protected void onResult(EducationEventListener listener) {
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.UploadCitiaoResponseData();
    }


    @Override
    protected void onResponseReady() {
        EducationResponse.UploadCitiaoResponseData uploadCitiaoResponseData=(EducationResponse.UploadCitiaoResponseData)getResponseData();
        // A failed reply, or a successful one without a body, leaves both the record and the
        // statistics untouched.
        if(uploadCitiaoResponseData.isOperationSuccessful() ) {
            if(uploadCitiaoResponseData.getBody()!=null){
                // The detail is replaced by the server's body, serialized to JSON and passed
                // through encryptTextWithKey before it is set on the record.
                reciteRecord.setDetail(CryptoHelper.encryptTextWithKey(JsonUtil.serialize(uploadCitiaoResponseData.getBody())));
                // isDelete is reset to 0 whatever value the record had before the upload.
                reciteRecord.setIsDelete(0);
                StorageManager.getInstance().getUserReciteStorage().save(reciteRecord,false);


                // dayStartPlus(0) selects today's statistics entry. The bean is used without a
                // null check, updated with the record's as() value, and then written back.
                ReciteStaticsBean reciteStaticsBean=StorageManager.getInstance().getReciteStaticsStorage().getStatics(CommonUtil.dayStartPlus(0));
                reciteStaticsBean.addAdded(reciteRecord.as());
                StorageManager.getInstance().getReciteStaticsStorage().saveStatics(reciteStaticsBean);
            }
        }
    }
}
