/*
 * Sends a pk together with the static title and content fields. On success it stores the returned
 * body as the weixin user on the UserConfig held by UserDataManager. Because title and content are
 * static, every instance sends whatever was last assigned to them, or null if nothing was.
 * Listeners receive the reply through onWeixinUser.
 */
package com.talrivan.corefeature.education.protocol.http.account;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.UserConfig;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;

import java.util.HashMap;
import java.util.Map;

public class WeixinLogin extends EducationHttpProtocolPacket {

    @Override
    protected String readCache(){
        return "/wxlogin";
    }

    public WeixinLogin(ResponseListener l){
        super(l);
    }
    public Refreshable sendWeixinLogin(String pk, RequestData requestData) {
        //构造请求参数
        Map map = new HashMap();
        map.put("pk",pk);
        // Read from the class-wide fields at send time, not from anything passed to this call.
        map.put("title",title);
        map.put("content",content);
        Refreshable r = executeRequest(requestData, map);
        return r;
    }

    /**
     * Shared by all instances. An assignment affects every later sendWeixinLogin from any
     * instance.
     */
    public static String title;
    public static String content;

    @Override
    protected void onResult(EducationEventListener listener) {
        if(listener!=null){
            listener.onWeixinUser((EducationResponse.WeixinUserResponseData)getResponseData());
        }
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.WeixinUserResponseData();
    }

    @Override
    protected void onResponseReady() {
        EducationResponse.WeixinUserResponseData weixinUserResponseData=(EducationResponse.WeixinUserResponseData)getResponseData();
        if(weixinUserResponseData.isOperationSuccessful()){
            UserConfig userConfig = UserDataManager.getInstance().getUserConfig();
            // With no stored config, a new UserConfig is created so that the weixin user is still
            // kept. Otherwise the existing config is changed in place and its other fields are
            // kept.
            if(userConfig==null){
                userConfig=new UserConfig();
            }
            userConfig.setWeixinUser(weixinUserResponseData.getBody());
            // The config is written back, which matters mainly when it was newly created and
            // UserDataManager does not hold it yet.
            UserDataManager.getInstance().setUserConfig(userConfig);
        }
    }
}
