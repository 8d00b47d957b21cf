/*
 * Requests the full Chinese course catalogue, sending the cached version number, and stores the
 * returned courses, books, chengyu and poem grades locally. The static verifyPoint lets one
 * response store at a time; a response that finds it set waits on it and then skips storing.
 * Storage runs when the URL cache reports an update or when the request came through
 * requestWithVerify. A successful response that was not cached also records the API version in the
 * tip-shown data.
 */
package com.talrivan.corefeature.education.protocol.http.chinese;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.thread.SynchronizationPoint;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.lorvavik.util.HttpLog;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.event.EventHub;
import com.talrivan.corefeature.education.protocol.http.EducationHttpPacket;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.HashMap;
import java.util.Map;

public class GetAllChineseCoursesPacket extends EducationHttpPacket {
    @Override
    protected String readCache() {
        return "/chinese/getallchinesecourses";
    }

    public GetAllChineseCoursesPacket(ResponseListener listener) {
        super(listener);
    }

    /**
     * Forces storage in onResponseReady even when the URL cache reports no update, provided a body
     * is present.
     */
    public Refreshable requestWithVerify(RequestData requestData) {
        verifyRequested=true;
        return request(requestData);
    }

    public Refreshable request(RequestData requestData) {
        Map<String,Object> request = new HashMap<String, Object>();
        request.put("versionNo", getCachedVersion());

        return executeRequest(requestData,request);
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.GetAllChineseCourseResponseData();
    }

    boolean verifyRequested;

    static SynchronizationPoint verifyPoint = null;

    @Override
    protected void onResponseReady() {
        SynchronizationPoint point = verifyPoint;
        if(point!=null){
            // another response is being stored; wait for it instead of storing again
            try {
                point.await();
            } catch (Exception e) {
                FatalLog.logFatal(e);
            }
            return;
        } else {
            // The point is set before any storing starts, so responses that arrive meanwhile take
            // the waiting branch above.
            point = verifyPoint = new SynchronizationPoint(10000L);
        }

        try {
        EducationResponse.GetAllChineseCourseResponseData r = (EducationResponse.GetAllChineseCourseResponseData) getResponseData();

        if ((r.isUrlCacheUpdate()||verifyRequested)&&r.getBody()!=null) {
            if(verifyRequested){
                HttpLog.logHttp("[verifyGetAllChineseCourses] - versionNo:"+r.getVersionNo());
            }
            UserDataManager.getInstance().setBaseUrl(r.getBody().getBaseUrl());

            StorageManager.getInstance().getAllChineseCourseStorage().saveCourses(r);
            StorageManager.getInstance().getGradeChengyuStorage().saveAll(r.getBody().getGradeChengyu());
            StorageManager.getInstance().getGradePoemStorage().saveAll(r.getBody().getGradePoem());
            StorageManager.getInstance().getChineseBookStorage().saveCourses(r);

            // Raised only after the base URL and all four stores are written.
            EventHub.getInstance().onChinesePreload();
        }
        if(r.isOperationSuccessful()&&!r.isCachedResponse()){
            // Cached replays are skipped. parseIntOrDefault turns the literal "115" into 115,
            // falling back to 0 only if parsing fails.
            UserDataManager.getInstance().getTipShown().setChineseApiVersion(CommonUtil.parseIntOrDefault("115",0));
            UserDataManager.getInstance().saveTipShown();
        }

        } finally {
        // Waiters are released and the point is cleared at the end, even when storing throws.
        point.release();
        verifyPoint = null;
        }
    }

    @Override
    protected void onResult(EducationEventListener l) {
        if (l != null) {
            l.onAllChineseCourses((EducationResponse.GetAllChineseCourseResponseData)getResponseData());
        }
    }
}
