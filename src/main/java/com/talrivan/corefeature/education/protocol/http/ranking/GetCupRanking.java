/*
 * Fetches the cup ranking for a given type and, on a successful reply, makes sure the body always
 * has a myRank entry. When the server sends none, onResponseReady builds a placeholder
 * CupRankingBean from the session uid, the display name and the portrait in UserDataManager's user
 * info, then sets it on the body. onResult is empty, so listeners get no callback from this
 * packet.
 */
package com.talrivan.corefeature.education.protocol.http.ranking;

import com.lorvavik.client.UserSession;
import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.event.Refreshable;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.CupRankingBean;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;

import java.util.HashMap;
import java.util.Map;

public class GetCupRanking extends EducationHttpProtocolPacket {
    public GetCupRanking(ResponseListener listener) {
        super(listener);
    }

    public Refreshable getRanking(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);

        RequestData requestData = new RequestData();
        return this.executeRequest(requestData, map);
    }

    @Override
    protected String readCache() {
        return "/cup/getRanking";
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.GetCupRankingResponseData();
    }

    @Override
    protected void onResponseReady() {
        EducationResponse.GetCupRankingResponseData data = (EducationResponse.GetCupRankingResponseData) getResponseData();
        if (data.isOperationSuccessful()) {
            if (data.getBody().getMyRank() == null) {
                CupRankingBean bean = new CupRankingBean();
                // The session uid is converted to a long, with 0L passed as the default for when
                // it does not parse.
                bean.setUid(CommonUtil.parseLongOrDefault(UserSession.getInstance().getUid(), 0L));
                bean.setNickname(UserSession.getInstance().getDisplayName());
                // getUserInfo must return a non-null object here, or building the placeholder
                // fails.
                bean.setPortrait(UserDataManager.getInstance().getUserInfo().getPortrait());
                data.getBody().setMyRank(bean);
            }
        }
    }

    @Override
    protected void onResult(EducationEventListener listener) {
    }

}
