/*
 * Requests one page of custom listening items for a unit and decrypts each item's simplecr data
 * before listeners run. It extends EducationHttpProtocolPacket directly, so it keeps that class's
 * null URL cache and defines no cache key of its own.
 */
package com.talrivan.corefeature.education.protocol.http.chinese;

import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.ChineseCustomListenBean;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetChineseCustomListenListPacket extends EducationHttpProtocolPacket {
    @Override
    protected String readCache() {
        return "/chinese/getchinesecustomlistenlist";
    }

    public GetChineseCustomListenListPacket(ResponseListener listener) {
        super(listener);
    }

    /**
     * unit must not be null. offset and limit are passed as given; for example, offset 20 with
     * limit 10 asks for items 21 to 30.
     */
    public Refreshable requestListenList(RequestData requestData, int type, Table_chinese_unit unit, int offset, int limit) {
        Map<String,Object> request = new HashMap<>();

        request.put("type", type);
        request.put("course", unit.getCourse());
        request.put("bookid", unit.getBookid());
        request.put("unitid", unit.getUnitid());
        request.put("offset", offset);
        request.put("limit", limit);

        return executeRequest(requestData,request);
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.GetChineseCustomListenListResponseData();
    }

    @Override
    protected void onResponseReady() {
        EducationResponse.GetChineseCustomListenListResponseData r = (EducationResponse.GetChineseCustomListenListResponseData) getResponseData();

        // Only successful responses are processed. Each bean's simplecr text is decrypted and
        // parsed into a List, and a null list is left alone.
        if(r.isOperationSuccessful()){
            if(r.getBody().getList()!=null){
                for(ChineseCustomListenBean listenBean:r.getBody().getList()){
                    listenBean.setSimplecrData(JsonUtil.parseAs(CryptoHelper.decryptText(listenBean.getSimplecr()), List.class));
                }
            }
        }
    }

    /**
     * Empty, so listeners get nothing from this packet through onResult.
     */
    @Override
    protected void onResult(EducationEventListener l) {

    }
}
