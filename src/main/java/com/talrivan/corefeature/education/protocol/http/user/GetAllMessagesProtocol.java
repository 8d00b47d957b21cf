/*
 * Pulls every message newer than the last sync cursor from "/user/getallmessages" and stores them
 * locally. getAllMessages sends UserDataManager's last sync time as the cursor. On a successful
 * reply, onResponseReady advances that cursor, saves the messages and user infos, and records
 * comment cursors for online-question detail links. It also refreshes correction scores carried by
 * type-6 messages and reloads the message list. onResult passes the same response to the event
 * listener when one is given.
 */
package com.talrivan.corefeature.education.protocol.http.user;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.corefeature.education.datamodel.bean.UriBean;
import com.talrivan.corefeature.education.datamodel.bean.message.TikuReadUpdateMessageBean;
import com.talrivan.corefeature.education.datamodel.database.Table_message;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.handler.HandlerUtils;
import com.talrivan.corefeature.education.handler.MessageManager;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.HashMap;
import java.util.Map;

public class GetAllMessagesProtocol extends EducationHttpProtocolPacket {
    @Override
    protected String readCache() {
        return "/user/getallmessages";
    }

    public GetAllMessagesProtocol(ResponseListener listener) {
        super(listener);
    }

    public Refreshable getAllMessages(RequestData requestData){
        Map<String, Object> body = new HashMap<>();
        // The value stored by onResponseReady after the previous successful sync is what gets sent
        // here, so each call asks only for what came after it.
        body.put("cursorid", UserDataManager.getInstance().getLastSyncTime());
        return executeRequest(requestData, body);
    }

    @Override
    protected void onResult(EducationEventListener listener) {
        if (listener != null) {
            listener.onAllMessages((EducationResponse.GetAllMessagesResponseData) getResponseData());
        }
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.GetAllMessagesResponseData();
    }

    @Override
    protected void onResponseReady() {
        EducationResponse.GetAllMessagesResponseData responseData = (EducationResponse.GetAllMessagesResponseData)getResponseData();
        if(responseData.isOperationSuccessful()){
            // A lastCursorId of 0 or less leaves the stored cursor untouched, so the next call
            // asks from the same point again; the online cursor below is stored whatever its
            // value.
            if(responseData.getBody().getLastCursorId() > 0) {
                UserDataManager.getInstance().setLastSyncTime(responseData.getBody().getLastCursorId());
            }
            UserDataManager.getInstance().getTipShown().setLastOnlineQuestionCreatetime(responseData.getBody().getLastOnlineCursorId());
            UserDataManager.getInstance().saveTipShown();
            StorageManager.getInstance().messageDao().saveMessages(responseData.getBody().getList());
            StorageManager.getInstance().userInfoDao().saveUserInfos(responseData.getBody().getUserInfos());

            for(Table_message bean : responseData.getBody().getList()){
                // A message whose URI does not parse gives null here and skips the comment-cursor
                // step, but it still reaches the type check below.
                UriBean uriBean = HandlerUtils.parseUriIfValid(bean.messageData().uri());
                if(uriBean != null){
                    if("/onlinequestioncommentdetail".equals(uriBean.getPath())){
                        String tabkeKey = uriBean.getQueries().get("tableKey");
                        String cursorid = uriBean.getQueries().get("cursorid");
                        String updateTime = uriBean.getQueries().get("updateTime");
                        String questionUuid = uriBean.getQueries().get("questionUuid");
                        String uid = uriBean.getQueries().get("uid");
                        // cursorid, uid and updateTime are parsed with 0L as the default, so a
                        // missing or non-numeric value is saved as 0.
                        StorageManager.getInstance().commentCursorDao().saveOnlineQuestion(tabkeKey, CommonUtil.parseLongOrDefault(cursorid, 0L),
                                CommonUtil.parseLongOrDefault(uid, 0L), questionUuid, CommonUtil.parseLongOrDefault(updateTime, 0L));
                    }
                }
                // Type-6 messages are cast to TikuReadUpdateMessageBean, and their embedded
                // correction record, when present, updates the local score keyed by its score
                // UUID.
                if(bean.getType() == 6){
                    TikuReadUpdateMessageBean tikuReadUpdateMessageBean = (TikuReadUpdateMessageBean)bean.messageData();
                    TikuReadBean messagePigaiScore = tikuReadUpdateMessageBean.getTikuReadBean();
                    if(messagePigaiScore != null){
                        TikuQuestionHelper.getInstance().updatePigaiScore(messagePigaiScore.getScoreUUID(), messagePigaiScore);
                    }
                }
            }
            // The reload runs once, after the loop, so it sees every message and score saved
            // above.
            MessageManager.getInstance().reloadMessages();
        }
    }
}
