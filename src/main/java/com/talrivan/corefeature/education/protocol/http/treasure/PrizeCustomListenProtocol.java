/*
 * Sends a prize amount for a ChineseCustomListenBean and records it locally so the same pk is not
 * prized twice. requestPrizeCustomListen first checks the prize store and ends early with an error
 * response if the pk is already there. Otherwise it keeps the bean and amount in fields, which
 * onResponseReady uses to save the prize after a successful reply. onResult is empty.
 */
package com.talrivan.corefeature.education.protocol.http.treasure;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.ChineseCustomListenBean;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.HashMap;

public class PrizeCustomListenProtocol extends EducationHttpProtocolPacket {

    @Override
    protected String readCache() {
        return "/treasure/prizecustomlisten";
    }

    public PrizeCustomListenProtocol(ResponseListener responseListener) {
        super(responseListener);
    }

    /**
     * Set by requestPrizeCustomListen and read by onResponseReady. They are not set on the
     * early-return path.
     */
    ChineseCustomListenBean listenBean;
    long money;

    public Refreshable requestPrizeCustomListen(ChineseCustomListenBean bean, long money) {
        if (StorageManager.getInstance().getPrizeStore().hasPrize(bean.getPk())) {
            // The duplicate check makes no network call: it packs error 1999, calls finish() and
            // returns cancellableFuture in place of a request.
            packErrorResponse(1999, "您已经打赏过了");
            finish();
            return cancellableFuture;
        }
        this.listenBean = bean;
        this.money = money;
        HashMap<String, Object> params = new HashMap<>();
        params.put("pk", bean.getPk());
        params.put("money", money);
        Refreshable refreshable = executeRequest(new RequestData(), params);
        return refreshable;
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.PrizeResponseData();
    }

    @Override
    protected void onResponseReady() {
        EducationResponse.PrizeResponseData responseData = (EducationResponse.PrizeResponseData) getResponseData();
        if (getResponseData().isOperationSuccessful()) {
            // User info is updated only when the body carries it, but the prize is saved on every
            // successful reply.
            if (responseData.getBody() != null && responseData.getBody().getUserInfo() != null) {
                UserDataManager.getInstance().setUserInfo(responseData.getBody().getUserInfo());
            }
            StorageManager.getInstance().getPrizeStore().savePrize(listenBean.getPk(), money);
        }
    }

    @Override
    protected void onResult(EducationEventListener educationEventListener) {

    }
}
