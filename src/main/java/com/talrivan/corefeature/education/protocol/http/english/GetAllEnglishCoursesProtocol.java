/*
 * Fetches the full set of English courses, sending the locally cached version number. When the
 * data is new or a forced check was requested, it writes the data to the memory cache, user data,
 * unit storage and word database. fetchAll only sets forceVerify before delegating to
 * requestAllCourses. onResponseReady uses a static SynchronizationPoint shared by all instances:
 * the first response to arrive creates it and does the saving, while any response arriving
 * meanwhile waits on it and skips saving. The finally block releases and clears the point so a
 * later response can run its own processing.
 */
package com.talrivan.corefeature.education.protocol.http.english;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.thread.SynchronizationPoint;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.lorvavik.util.HttpLog;
import com.lorvavik.util.TimeUtils;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.event.EventHub;
import com.talrivan.corefeature.education.handler.MemCacheManager;
import com.talrivan.corefeature.education.protocol.http.EducationHttpPacket;
import com.talrivan.corefeature.education.storage.EnglishWordDb;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.HashMap;
import java.util.Map;

public class GetAllEnglishCoursesProtocol extends EducationHttpPacket {

    /**
     * Null when no response is being processed.
     */
    static SynchronizationPoint syncPoint=null;

    /**
     * Set only by fetchAll; it lets saving go ahead even when the response does not report a cache
     * update.
     */
    boolean forceVerify;
    public GetAllEnglishCoursesProtocol(ResponseListener container) {
        super(container);
    }

    @Override
    protected String readCache() {
        return "/english/getallenglishcourses";
    }

    @Override
    protected void onResult(EducationEventListener listener) {
        if (listener != null) {
            listener.onAllEnglishCourses((EducationResponse.GetAllEnglishCoursedResponseData) getResponseData());
        }
    }

    public Refreshable fetchAll(RequestData requestData) {
        forceVerify = true;
        return requestAllCourses(requestData);
    }

    /**
     * Calling this directly leaves forceVerify false, so data is saved only when the response
     * reports a URL cache update.
     */
    public Refreshable requestAllCourses(RequestData requestData) {

        Map<String, Object> requestBody = new HashMap<>();

        requestBody.put("versionNo", getCachedVersion());

        Refreshable future = executeRequest(requestData, requestBody);

        return future;
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.GetAllEnglishCoursedResponseData();
    }

    @Override
    protected void onResponseReady() {
        // Copied to a local variable so the same instance is awaited or released even if the
        // static field changes meanwhile.
        SynchronizationPoint tempSyncPoint=syncPoint;
        if(tempSyncPoint!=null){
            // another response is being processed; wait for it instead of processing again
            try {
                // The waiting response does no saving of its own; after the wait it returns and
                // relies on the other response's writes.
                tempSyncPoint.await();
            }catch (Exception e){
                // A failed or interrupted wait is logged, and the method returns without saving.
                FatalLog.logFatal(e);
            }
        }else {
            // This response becomes the one that saves; responses arriving before the release wait
            // on this point, for at most 10000 ms.
            tempSyncPoint= syncPoint = new SynchronizationPoint(10000L);
            try {

            //保存到本地数据库
            EducationResponse.GetAllEnglishCoursedResponseData getAllEnglishCoursedResponseData = (EducationResponse.GetAllEnglishCoursedResponseData) getResponseData();

            //可以更新数据的条件：1:版本号不一致  2：强制更新
            if ((getAllEnglishCoursedResponseData.isUrlCacheUpdate() || forceVerify) && getAllEnglishCoursedResponseData.getBody() != null) {

                // Forced checks log the version number received.
                if (forceVerify) {
                    HttpLog.logHttp("[verifyGetAllEnglishCourses] - versionNo:" + getAllEnglishCoursedResponseData.getVersionNo());
                }

                //把response cache到本地
                long startTime = TimeUtils.now();
                // The teach list, base URL, unit storage and course words are written in this
                // order from the same response. An exception in any of them skips the rest.
                MemCacheManager.getInstance().getVocabCache().setTeachDetails(getAllEnglishCoursedResponseData.getBody().getTeachList());
                //把baseUrl纪录一下
                UserDataManager.getInstance().setBaseUrl(getAllEnglishCoursedResponseData.getBody().getBaseUrl());
                //unit
                StorageManager.getInstance().getEnglishUnitStorage().saveFromResponse(getAllEnglishCoursedResponseData);
                //db
                EnglishWordDb.getInstance().getUnitWordStorage().saveAllCourses(getAllEnglishCoursedResponseData);

                // Fired only after all four saves have completed.
                EventHub.getInstance().onEnglishPreload();

                TimeUtils.logElapsed("GetAllEnglishCoursesProtocolPacket - > putAdditionalInfoInResponseData", startTime);
            }

            // Cached responses do not update the recorded API version. Only a fresh successful
            // response does, storing the literal "115" parsed to an int, with 0 as the fallback.
            if (getAllEnglishCoursedResponseData.isOperationSuccessful() && !getAllEnglishCoursedResponseData.isCachedResponse()) {
                UserDataManager.getInstance().getTipShown().setEnglishApiVersion(CommonUtil.parseIntOrDefault("115",0));
                UserDataManager.getInstance().saveTipShown();
            }
            } finally {
                // Must run on every path through this block, or later responses wait for the full
                // timeout; the finally block also covers exceptions in the saves above.
                tempSyncPoint.release();

                // Cleared after the release so the next response creates a new point rather than
                // waiting on a released one.
                syncPoint =null;
            }
        }
    }


}
