/*
 * Reports to "/user/uploadinvitefriendchanceusage" the locally recorded invite-challenge uses that
 * are absent from the user info's use map, then replaces the local user info with the server's
 * reply. uploadInviteChanceUsage compares the UUIDs in the invite-chance DAO against that use map
 * and sends only the missing ones. When none are missing, it skips the network entirely.
 */
package com.talrivan.corefeature.education.protocol.http.user;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.InviteWeinxinFriendUseBean;
import com.talrivan.corefeature.education.datamodel.database.Table_invite_chance_use;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传邀请好友挑战次数的使用情况
 */
public class UploadInviteFriendChanceUsageProtocol extends EducationHttpProtocolPacket {
    @Override
    protected String readCache() {
        return "/user/uploadinvitefriendchanceusage";
    }

    public UploadInviteFriendChanceUsageProtocol(ResponseListener listener) {
        super(listener);
    }

    public Refreshable uploadInviteChanceUsage(RequestData requestData) {
        Map<String, InviteWeinxinFriendUseBean> originUsageMap = UserDataManager.getInstance().getUserInfo().inviteWeixinFriendData().getUseMap();
        // A null use map is treated as empty, so every local record counts as new.
        if(originUsageMap == null){
            originUsageMap = new HashMap<>();
        }
        Map<String, InviteWeinxinFriendUseBean> newUsageMap = new HashMap<>();
        List<Table_invite_chance_use> allLocalUsageMap = StorageManager.getInstance().inviteChanceDao().getAll();
        for(Table_invite_chance_use bean : allLocalUsageMap){
            // Example: local UUIDs a, b, c against a map holding only a give a body with b and c,
            // each mapped to a new InviteWeinxinFriendUseBean; a UUID repeated locally becomes a
            // single key.
            if(originUsageMap.get(bean.getUuid()) == null){
                newUsageMap.put(bean.getUuid(), new InviteWeinxinFriendUseBean());
            }
        }
        // With nothing new, error 1999 is packed and the request finished at once, returning the
        // already finished future instead of sending an empty map.
        if(CommonUtil.isEmptyObject(newUsageMap)){
            this.packErrorResponse(1999, "邀请好友挑战次数未发生变化");
            this.finish();
            return this.cancellableFuture;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("map", newUsageMap);
        return executeRequest(requestData, body);
    }
    @Override
    protected void onResult(EducationEventListener listener) {

    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.UploadInviteFriendChanceUsageResponseData();
    }

    @Override
    protected void onResponseReady() {
        EducationResponse.UploadInviteFriendChanceUsageResponseData responseData = (EducationResponse.UploadInviteFriendChanceUsageResponseData) getResponseData();
        if(responseData.isOperationSuccessful()){
           // The response body replaces the whole user info, including the use map that the next
           // call compares against.
           UserDataManager.getInstance().setUserInfo(responseData.getBody());
        }
    }
}
