/*
 * Runs one HTTP request and turns its outcome into a ResponseData that is handed to the listeners
 * inherited from ResultDispatcher. sendRequest passes the url and method hooks, plus the
 * parameters, to the client storage together with a RequestCallbackAdapter. That adapter calls
 * back handleResponse on success or failWithError on error. handleResponse builds a fresh
 * responseData through parseResponse, falls back to an error response if parsing throws, and then
 * calls finish. Subclasses shape the request by overriding the hook methods and react through
 * onResponseData and onResponseReady.
 */
package com.lorvavik.protocol.http;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.client.datamodel.RequestParameter;
import com.lorvavik.client.datamodel.ResponseEntity;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.NoOpRefreshable;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.org.json.me.JSONException;
import com.lorvavik.util.HttpLog;

abstract class BaseHttpRequest<T> extends ResultDispatcher<T> {
    public ResponseData responseData;

    protected RequestParameter[] requestParameters;

    /**
     * Starts as a NoOpRefreshable, so callers get a non-null handle even when nothing has been
     * sent; sendRequest replaces it with what storage returns.
     */
    protected Refreshable cancellableFuture = new NoOpRefreshable();

    /**
     * When a subclass sets this, handleResponse leaves the finish call to that subclass, which
     * must then call finish itself or no listener is told.
     */
    boolean deferFinish;

    public BaseHttpRequest(ResponseListener listener) {
        super(listener);
    }

    protected Refreshable sendRequest(RequestParameter... params) {
        try {
            this.requestParameters = params;
            cancellableFuture = ClientContext.getInstance().getStorage().send(getUrl(), getHttpMethod(), new RequestCallbackAdapter(this), params, null, null);
        } catch (Exception e) {
            // Any exception while building or sending is reported at once as error -2, and the
            // handle returned is whatever cancellableFuture held before.
            failWithError(-2, e.getMessage());
        }
        return cancellableFuture;
    }

    protected int getHttpMethod() {
        return 0;
    }

    protected boolean isCacheAllowed() {
        return false;
    }

    protected String getRequestTag() {
        return null;
    }

    protected String getUrl() {
        return "";
    }

    protected void handleResponse(ResponseEntity httpResponse) {
        try {
            parseResponse(httpResponse);
        } catch (Exception e) {
            packErrorUncached(-3, e.getMessage());
        }
        if (!deferFinish) {
            finish();
        }
    }

    /**
     * Each call replaces responseData with a new object, so nothing from an earlier response
     * carries over. onResponseData runs only for a successful, non-cached result, while
     * onResponseReady runs for every parsed result.
     */
    protected void parseResponse(ResponseEntity httpResponse) throws JSONException {
        initResponseData();
        responseData.setContent(httpResponse.getContent());
        responseData.setCancellableFuture(cancellableFuture);
        responseData.setCachedResponse(httpResponse.isCachedData());
        parseBody(httpResponse.getContent());

        if (responseData.isOperationSuccessful()
                && !responseData.isCachedResponse()) {
            onResponseData(responseData);
        }
        onResponseReady();
    }

    protected void onResponseData(ResponseData responseData) throws JSONException {

    }

    protected void parseBody(String jsonResponseBody) throws JSONException {
        getResponseData().parseJson(jsonResponseBody);
    }

    protected void onResponseReady() {

    }

    public void packErrorResponse(int errorcode, String strMsg) {
        HttpLog.logHttp("[packErrorResponse] nErrorCode = " + errorcode + " strMsg = " + strMsg);
        initResponseData();
        responseData.setCancellableFuture(cancellableFuture);
        responseData.setErrorCode(errorcode);
        responseData.setOriginErrorDesc(strMsg);
        responseData.setErrorDesc("当前网络不稳定，无法获取数据");
        onResponseReady();
    }

    private void packErrorUncached(int errorcode, String strMsg) {
        packErrorResponse(errorcode, strMsg);
        responseData.setCachedResponse(false);
    }

    protected void failWithError(int nErrorCode, String strMsg) {
        packErrorUncached(nErrorCode, strMsg);
        finish();
    }

    private void initResponseData() {
        responseData = createResponseData();
    }

    protected ResponseData createResponseData() {
        return new ResponseData<T>();
    }

    @Override
    public ResponseData getResponseData() {
        return responseData;
    }

}
