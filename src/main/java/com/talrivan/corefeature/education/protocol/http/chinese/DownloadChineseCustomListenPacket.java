/*
 * Fetches the detail of one custom listening item by its pk and prepares it for listeners.
 * download records the bean, whose fields later shape the cache key and pick the unit whose
 * training record is cleared. onResponseReady decrypts the encrypted parts of the returned detail,
 * and onResult hands the response to the listener. listenBean must be set, through download or
 * setListenBean, before getCacheKey or onResponseReady run.
 */
package com.talrivan.corefeature.education.protocol.http.chinese;

import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.ChineseCustomListenBean;
import com.talrivan.corefeature.education.datamodel.bean.ChineseResult;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.protocol.http.EducationHttpPacket;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadChineseCustomListenPacket extends EducationHttpPacket {
    @Override
    protected String readCache() {
        return "/chinese/downloadchinesecustomlisten";
    }

    ChineseCustomListenBean listenBean;

    public DownloadChineseCustomListenPacket(ResponseListener listener) {
        super(listener);
    }

    public void setListenBean(ChineseCustomListenBean listenBean) {
        this.listenBean = listenBean;
    }

    public Refreshable download(RequestData requestData, ChineseCustomListenBean listenBean) {
        this.listenBean=listenBean;

        Map<String,Object> request = new HashMap<>();
        request.put("pk", listenBean.getPk());

        return executeRequest(requestData,request);
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.GetChineseCustomListenDetailResponseData();
    }


    @Override
    protected String getCacheKey() {
        // The key changes when pk, update time or base URL changes. For example, pk 12 with
        // updatetime 100 and then 101 gives two different keys, so an edited item is fetched
        // again.
        return CryptoHelper.encodeText(getUrl()+"|"+listenBean.getPk()+"|"+listenBean.getUpdatetime()+"|"+listenBean.getBaseUrl()+"|weixin");
    }

    @Override
    protected void onResponseReady() {
        EducationResponse.GetChineseCustomListenDetailResponseData r= (EducationResponse.GetChineseCustomListenDetailResponseData) getResponseData();

        if (r.isOperationSuccessful()){
            Table_chinese_unit unit = new Table_chinese_unit();
            unit.setCourse(listenBean.getCourse());
            unit.setBookid(listenBean.getBookid());
            unit.setUnitid(listenBean.getUnitid());

            // On success, the stored training record for the bean's course, book and unit is
            // deleted, whether or not a body came back.
            StorageManager.getInstance().getTrainRecordStorage().deleteByKey(((TrainHelper.KeyBuilder) null).chineseUnitKey(unit, 42));

            if(r.getBody()!=null){
                ChineseCustomListenBean detail=r.getBody();
                // Both encrypted fields go through decryptText and are parsed: simplecr into a
                // List and chineseresult into a ChineseResult.
                detail.setSimplecrData(JsonUtil.parseAs(CryptoHelper.decryptText(detail.getSimplecr()), List.class));
                detail.setChineseResultData(JsonUtil.parseAs(CryptoHelper.decryptText(detail.getChineseresult()), ChineseResult.class));
                // The weixin value from the body is copied only when parsing produced a result
                // object.
                if(detail.getChineseResultData()!=null){
                    detail.getChineseResultData().setWeixin(r.getBody().getWeixin());
                }
            }
        }
    }

    @Override
    protected void onResult(EducationEventListener l) {
        // A null listener is skipped; otherwise it receives the response cast to the custom listen
        // detail type.
        if (l != null) {
            l.onChineseCustomListenDetail((EducationResponse.GetChineseCustomListenDetailResponseData)getResponseData());
        }
    }
}
