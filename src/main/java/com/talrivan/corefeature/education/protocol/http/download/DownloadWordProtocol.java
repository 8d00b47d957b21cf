/*
 * Requests a word document built from a DownloadBean's title and lines, throttled per title by a
 * static map shared by every instance. downloadWord records the request time and stores the bean
 * before calling executeRequest. getRequestTag then reads the bean's cache path, so it depends on
 * downloadWord having run. Caching is switched off for this request.
 */
package com.talrivan.corefeature.education.protocol.http.download;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.bean.DownloadBean;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;

import java.util.HashMap;
import java.util.Map;

public class DownloadWordProtocol extends EducationHttpProtocolPacket {

    DownloadBean downloadBean;

    /**
     * Maps each title to its last accepted send time in milliseconds. Entries are only
     * overwritten, never removed, so each distinct title keeps one timestamp.
     */
    static Map<String, Long> lastRequestTimes = new HashMap<>();

    public DownloadWordProtocol(ResponseListener container) {
        super(container);
    }

    @Override
    protected String readCache() {
        return "/download/word";
    }


    public Refreshable downloadWord(DownloadBean downloadBean, RequestData requestData) {

        Long last = lastRequestTimes.get(downloadBean.getTitle());
        // A repeat of the same title within 5000 ms is refused. Example: a call at t=10000 stores
        // 10000; a second call at t=13000 gives 3000 < 5000 and is rejected, while one at t=15000
        // gives 5000 and goes through.
        if (last != null && (System.currentTimeMillis() - last) < (5 * 1000)) {
            String toast = downloadBean.getTitle() + "请求过于频繁，您的前次请求正在处理中，请稍等片刻！";
            TrackManager.getInstance().trackDeviceInfo(toast);
            packErrorResponse(1999, "请求过于频繁，您的前次请求正在处理中，请稍等片刻！");
            finish();

            return cancellableFuture;
        } else {
            TrackManager.getInstance().trackDeviceInfo("request download word:"+downloadBean.getTitle());
        }

        // The time is stored only on the accepted path, so rejected calls do not extend the
        // window.
        lastRequestTimes.put(downloadBean.getTitle(), System.currentTimeMillis());

        this.downloadBean = downloadBean;

        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("title", downloadBean.getTitle());
        requestBody.put("content", downloadBean.getLines());
        // column is sent as the constant 2 on every request.
        requestBody.put("column", 2);

        return executeRequest(requestData, requestBody);
    }


    @Override
    protected boolean isCacheAllowed() {
        return false;
    }

    @Override
    protected String getRequestTag() {
        // Reads the downloadBean field set in downloadWord; on the throttled path that field is
        // not assigned.
        return downloadBean.getCachePath();
    }


    @Override
    protected void onResult(EducationEventListener listener) {

    }
}
