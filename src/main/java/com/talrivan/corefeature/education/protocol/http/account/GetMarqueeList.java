/*
 * Requests one page of marquee entries, sending pageIndex and pageSize as parameters. The page
 * index is stored on the instance before sending so that onResponseData can check it when the
 * reply arrives. Only page 0 reaches the base class handling. Two overlapping sends on one
 * instance share that field, so the later call's index is the one checked.
 */
package com.talrivan.corefeature.education.protocol.http.account;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.org.json.me.JSONException;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpPacket;

import java.util.HashMap;
import java.util.Map;

public class GetMarqueeList extends EducationHttpPacket {

    @Override
    protected String readCache(){
        return "/getmarqueelist";
    }


    public GetMarqueeList(ResponseListener listener) {
        super(listener);
    }

    public Refreshable sendGetMarqueeList(int pageIndex, int pageSize, boolean fast) {
        this.pageIndex = pageIndex;
        //构造请求参数
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // fast is passed straight into the RequestData constructor. This method does not use it
        // anywhere else.
        RequestData requestData = new RequestData(fast);
        return executeRequest(requestData, map);
    }

    @Override
    protected void onResult(EducationEventListener listener) {
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.GetMarqueeListBodyResponseData();
    }

    // only the first page is cached
    @Override
    protected void onResponseData(ResponseData responseData) throws JSONException {
        // Any other page returns without calling super. For example, pageIndex 2 leaves whatever
        // the base class keeps from page 0 as it was.
        if(pageIndex==0){
            super.onResponseData(responseData);
        }
    }

    /**
     * Written by sendGetMarqueeList and read in onResponseData. It is 0 until the first send.
     */
    int pageIndex;

}
