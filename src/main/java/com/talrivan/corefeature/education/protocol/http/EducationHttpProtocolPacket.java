/*
 * Turns each education request into an encrypted, signed form post and routes its outcome to
 * listeners. getUrl joins the server API base with the endpoint path each subclass returns from
 * readCache. buildParameters wraps the caller's arguments in the envelope from buildParams,
 * encrypts and signs it, and can add a binary part. Before sending, isDuplicate holds back
 * requests made without a logged-in session and parks them on the static loginDispatcher until
 * LoginDispatchCallback releases them. After parsing, parseResponse hands selected error codes to
 * the filter classes of this package.
 */
package com.talrivan.corefeature.education.protocol.http;

import com.lorvavik.client.AppConfig;
import com.lorvavik.client.UserSession;
import com.lorvavik.client.context.ClientContext;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.client.datamodel.BinaryRequestParameter;
import com.lorvavik.client.datamodel.BodyRequestParameter;
import com.lorvavik.client.datamodel.RequestParameter;
import com.lorvavik.client.datamodel.ResponseEntity;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.CallbackRegistry;
import com.lorvavik.event.ListenerSet;
import com.lorvavik.event.MobileListenerManager;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.org.json.me.JSONException;
import com.lorvavik.protocol.http.MockableRequest;
import com.lorvavik.protocol.http.UrlCache;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.HttpLog;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.ServerConfig;
import com.talrivan.corefeature.education.event.EducationEventBus;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.account.DeviceLogin;
import com.talrivan.corefeature.education.protocol.http.account.Login;
import com.talrivan.corefeature.education.protocol.http.account.Register;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public abstract class EducationHttpProtocolPacket extends MockableRequest<EducationEventListener> {

    @Override
    protected UrlCache createUrlCache() {
        return null;
    }

    @Override
    protected String getUrl() {
        return ServerConfig.getApiUrl(readCache());
    }

    /**
     * Path of the endpoint, such as "/chinese/getallchinesecourses"; it is also the base of every
     * cache key built from getUrl.
     */
    protected abstract String readCache();

    /**
     * Builds the JSON envelope for every request from UserSession and AppConfig values plus the
     * literal "115". The caller's object goes under "body" only when it is not null; a null body
     * leaves the key out.
     */
    public static String buildParams(Object body){
        Map params = new HashMap();
        params.put("token", UserSession.getInstance().getToken());
        params.put("view_size", AppConfig.getAppKey());
        params.put("deviceOs", AppConfig.getDeviceId());
        params.put("appVersionNo", AppConfig.getAppSecret());
        params.put("deviceId", AppConfig.getServerUrl());
        params.put("deviceModel", AppConfig.baseUrl);
        params.put("apiVersionNo", "115");
        params.put("osType", AppConfig.port);
        params.put("CID", AppConfig.getChannelId());
        params.put("channel", UserSession.getInstance().getChannel());

        if(body!=null){
            params.put("body", body);
        }
        return JsonUtil.serialize(params);
    }

    /**
     * The task id becomes the string value of "token" inside the body, so taskId 7 gives {token:
     * "7"} under body next to the session token. The envelope is encrypted and URL-encoded as app,
     * and out carries "115|" followed by AppConfig.port.
     */
    public static String buildAppQuery(int taskId){
        Map task = new HashMap();
        task.put("token", "" + taskId);
        return "app="+ URLEncoder.encode(CryptoHelper.encryptTextWithKey(buildParams(task)))+"&out="+URLEncoder.encode("115|"+AppConfig.port);
    }

    @Override
    protected RequestParameter[] buildParameters(Map<String, Object> args) {
        String json = buildParams(args);
        // The signature is computed over the plain JSON with the network sign key appended, not
        // over the encrypted data part.
        String md5 = CryptoHelper.encodeText(json+ ClientContext.getInstance().getNetwork().getSignKey());
        HttpLog.logHttp("[http request] - " + getUrl());
        RequestParameter[] requestParameters;

        // Empty binary content gives three parameters; non-empty content adds a fourth at index 3.
        if(CommonUtil.isEmptyObject(getBinaryContent())){
            requestParameters=new RequestParameter[3];
        }else{
            requestParameters=new RequestParameter[4];
            requestParameters[3]=new BinaryRequestParameter(CryptoHelper.encodeBytes(getBinaryContent().getBytes()), getBinaryName(), getBinaryContent());
        }
        // data holds the encrypted envelope, paramsMD5 the signature, and out the same "115|" plus
        // port value that buildAppQuery sends.
        requestParameters[0]=new BodyRequestParameter("data", CryptoHelper.encryptTextWithKey(json));
        requestParameters[1]=new BodyRequestParameter("paramsMD5", md5);
        requestParameters[2]=new BodyRequestParameter("out", "115|" + AppConfig.port);

        return requestParameters;
    }

    @Override
    protected boolean isCacheAllowed() {
        return true;
    }

    public EducationHttpProtocolPacket(ResponseListener listener) {
        super(listener);
    }

    protected String getBinaryContent(){
        return null;
    }

    protected String getBinaryName(){
        return "test";
    }

    @Override
    protected ListenerSet<EducationEventListener> getEventChannel() {

        return EducationEventBus.getInstance();
    }

    // Requests waiting for the device login that supplies a token
    static CallbackRegistry loginDispatcher;

    // Without a token the request is held back; the first waiting request starts the device login
    @Override
    protected boolean isDuplicate(final Map<String, Object> paramMap) {
        // Requests with a session are sent at once, and so are Register, Login and DeviceLogin,
        // since they are the requests that obtain a session.
        if(UserSession.getInstance().isLoggedIn()||this instanceof Register||this instanceof Login||this instanceof DeviceLogin){
            return false;
        }

        // Each held request keeps its own callback with its original paramMap. When the dispatcher
        // fires, the callback either resends through requestWithParams or ends this request with
        // an error.
        Callback<ResponseData> getTokenCallback=new Callback<ResponseData>(){
            @Override
            public void execute(ResponseData o) {
                HttpLog.logHttp("getTokenCallback:" + getUrl());

                if (UserSession.getInstance().isLoggedIn()) {
                    requestWithParams(paramMap);
                } else {
                    // The fetch's error code goes in with fixed text, which is then replaced by
                    // the fetch's own error description before finish.
                    packErrorResponse(o.getErrorCode(), "Get Token Fail");
                    responseData.setErrorDesc(o.getErrorDesc());
                    finish();
                }
            }
        };

        // Only the first request without a session creates the registry and starts
        // fetchSystemConfig. For three such requests, the second and third just add callbacks, and
        // all three run on one dispatch.
        if (loginDispatcher == null) {
            loginDispatcher = new CallbackRegistry<ResponseData>(getTokenCallback);
            HttpLog.logHttp("create new deviceLogindispatcher:" + loginDispatcher.hashCode() + " url:" + getUrl());

            EducationClient.getInstance().fetchSystemConfig(new LoginDispatchCallback(this));
        } else {
            loginDispatcher.addCallback(getTokenCallback);
            HttpLog.logHttp("observe deviceLogindispatcher:" + loginDispatcher.hashCode() + " url:" + getUrl());
        }

        return true;
    }

    @Override
    protected void parseResponse(ResponseEntity responseDataEntity) throws JSONException {
        super.parseResponse(responseDataEntity);

        // Only one branch runs per response. A 1002 from DeviceLogin matches none of the later
        // tests, since it is not 1020 or 1021 and is below 10000, so it dispatches nothing.
        if(1002 ==responseData.getErrorCode()&&!(this instanceof DeviceLogin)){
            MobileListenerManager.getInstance().dispatchUntilHandled(new LoginErrorEventFilter(this));
        }else if(1020 ==responseData.getErrorCode()){
            getEventChannel().dispatchUntilHandledDeferred(new ErrorCode1020Filter(this));
        }else if(1021 ==responseData.getErrorCode()){
            getEventChannel().dispatchUntilHandledDeferred(new ErrorCode1021Filter(this));
        }else if(responseData.getErrorCode() >= 10000){
            getEventChannel().dispatchUntilHandledDeferred(new ServerErrorFilter(this));
        }
    }
}
