/*
 * Requests the poem units of one grade group, sending the cached version number and the group's
 * gid. Units are stored only when the URL cache reports new data. On any successful response the
 * group is saved to the word storage.
 */
package com.talrivan.corefeature.education.protocol.http.chinese;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_poem;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpPacket;
import com.talrivan.corefeature.education.storage.EnglishWordDb;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.HashMap;
import java.util.Map;

public class GetGradePoemUnitsPacket extends EducationHttpPacket {
    @Override
    protected String readCache() {
        return "/chinese/getgradepoemunits";
    }

    public GetGradePoemUnitsPacket(ResponseListener listener) {
        super(listener);
    }

    Table_grade_poem gradePoem;

    public Refreshable requestPoemUnits(RequestData requestData, Table_grade_poem gradePoem) {
        this.gradePoem = gradePoem;
        Map<String,Object> request = new HashMap<String, Object>();
        request.put("versionNo", getCachedVersion());
        request.put("gid", gradePoem.getGid());

        return executeRequest(requestData,request);
    }

    @Override
    protected String getCacheKey() {
        // One cache entry per group; gid 3 gives getUrl() + "_3".
        return getUrl()+"_"+gradePoem.getGid();
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.GetGradePoemUnitsResponseData();
    }

    @Override
    protected void onResponseReady() {
        EducationResponse.GetGradePoemUnitsResponseData r = (EducationResponse.GetGradePoemUnitsResponseData) getResponseData();

        if (r.isUrlCacheUpdate()&&r.getBody()!=null) {
            // Units are saved under the gid from the response body, not the gid that was
            // requested.
            StorageManager.getInstance().getGradePoemUnitStorage().saveUnits(r.getBody().getGid(),r.getBody().getList());
        }
        // Runs on success even for a cached response, so the poem group is saved whether or not
        // its units changed.
        if (r.isOperationSuccessful()) {
            EnglishWordDb.getInstance().getWordStorage().savePoem(gradePoem);

        }
    }

    @Override
    protected void onResult(EducationEventListener l) {

    }
}
