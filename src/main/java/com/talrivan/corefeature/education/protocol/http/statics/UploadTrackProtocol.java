/*
 * Uploads all locally stored tracks, grouped by key, and deletes those groups from the track store
 * once the server reports success. requestUploadTrack keeps the grouped map in trackMap, and
 * onResponseReady reads that same map. A request must therefore have set trackMap before a
 * response is handled.
 */
package com.talrivan.corefeature.education.protocol.http.statics;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.TrackBean;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadTrackProtocol extends EducationHttpProtocolPacket {

    @Override
    protected String readCache() {
        return "/statics/uploadTrack";
    }

    public UploadTrackProtocol(ResponseListener responseListener) {
        super(responseListener);
    }

    public Refreshable requestUploadTrack(RequestData requestData) {
        trackMap = StorageManager.getInstance().getTrackStore().getGroupedTracks();
        HashMap<String, Object> params = new HashMap<>();
        params.put("tracks", trackMap);
        Refreshable refreshable = executeRequest(requestData, params);
        return refreshable;
    }

    /**
     * Holds the group map from the last request. Its keys are parsed into the longs that
     * onResponseReady passes to deleteTracks.
     */
    Map<String, List<TrackBean>> trackMap;

    @Override
    protected void onResponseReady() {
        if (responseData.isOperationSuccessful()) {
            //清理已经上传的记录
            List<Long> ids = new ArrayList<>();
            for (String k : trackMap.keySet()) {
                // Each key is parsed as a long, so "42" becomes 42. A key that does not parse
                // becomes 0, and that 0 is passed to deleteTracks with the rest.
                ids.add(CommonUtil.parseLongOrDefault(k, 0L));
            }
            StorageManager.getInstance().getTrackStore().deleteTracks(ids);
        }
    }

    @Override
    protected void onResult(EducationEventListener listener) {
        if (listener != null) {
            listener.onResponseData(getResponseData());
        }
    }


}
