/*
 * Reports a problem with a question by sending the question's realUuid as pk together with a
 * reason string. Both response hooks are empty, so nothing is stored and no listener is notified.
 * The caller gets only the Refreshable from executeRequest.
 */
package com.talrivan.corefeature.education.protocol.http.account;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;

import java.util.HashMap;
import java.util.Map;

public class ReportQuestionError extends EducationHttpProtocolPacket {

    @Override
    protected String readCache(){
        return "/upload/reportquestionerror";
    }

    public ReportQuestionError(ResponseListener l){
        super(l);
    }

    public Refreshable sendReportQuestionError(Tikuable tikuable,String reason) {
        //构造请求参数
        Map map = new HashMap();
        // tikuable must be non-null, since realUuid is called on it directly.
        map.put("pk",tikuable.realUuid());
        map.put("reason",reason);
        RequestData requestData = new RequestData();
        Refreshable r = executeRequest(requestData, map);
        return r;
    }

    @Override
    protected void onResponseReady() {
    }

    @Override
    protected void onResult(EducationEventListener listener) {

    }


}
