/*
 * Sends a homework upload request to the "/upload/homework" path and parses the reply as an
 * UploadResponse. submitHomework stores the key and file path in fields, then calls executeRequest
 * with an empty body map. The two binary getters hand those fields back to the base class.
 * onResult does nothing, so results reach callers only through the ResponseListener given to the
 * constructor.
 */
package com.talrivan.corefeature.education.protocol.http.upload;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.datamodel.response.UploadResponse;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;

import java.util.HashMap;
import java.util.Map;

public class UploadHomeworkProtocol extends EducationHttpProtocolPacket {

    public UploadHomeworkProtocol(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    protected void onResult(EducationEventListener listener) {

    }

    @Override
    protected ResponseData createResponseData() {
        return new UploadResponse();
    }

    @Override
    protected String readCache() {
        return "/upload/homework";
    }

    String homeworkKey;
    String filePath;
    /**
     * key becomes the binary content and filePath the binary name, so both are assigned here
     * before executeRequest is called.
     */
    public Refreshable submitHomework(RequestData requestData, String key, String filePath){
        this.homeworkKey = key;
        this.filePath = filePath;
        Map<String, Object> body = new HashMap<>();

        return executeRequest(requestData, body);
    }

    @Override
    protected String getBinaryContent() {
        return homeworkKey;
    }

    @Override
    protected String getBinaryName() {
        // An empty filePath falls back to the base class's binary name rather than an empty one
        // being used.
        return CommonUtil.isEmptyObject(filePath)? super.getBinaryName() : filePath;
    }
}
