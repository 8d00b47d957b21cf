/*
 * Holds the result of a JSON request: error code, description, elapsed time, version number and a
 * typed body, plus client-side flags such as whether the data came from cache. parseJson fills the
 * shared fields through updateBaseEntity and then calls the updateData hook, which subclasses
 * override to derive their own data from body; GeneralResponseData replaces the parsing step
 * itself. Negative codes are set on the client, positive ones come from the server, and only 0
 * counts as success.
 */
package com.lorvavik.datamodel.response;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.event.Refreshable;
import com.lorvavik.org.json.me.JSONException;
import com.lorvavik.util.JsonUtil;

/**
 * 请求数据为Json时请求响应
 */
public class ResponseData<T> implements Response {
	/**
	 * JSON field names read by GeneralResponseData.parseJson; VERSION_NO_KEY is not read there.
	 */
	public static final String BODY_KEY = "body";
	public static final String ELAPSEDTIME_KEY = "elapsedTime";
	public static final String ERRORCODE_KEY = "errorCode";
	public static final String ERRORDESC_KEY = "errorDesc";
	public static final String VERSION_NO_KEY = "versionNo";

	//以下是系统内置的错误码
	public static final int VALUE_NOT_SET = -1;//默认值
	/**
	 * The only code that isOperationSuccessful accepts.
	 */
	public static final int SUCCESS = 0;//请求成功
	public static final int SEND_REQUEST_ERROR = -2;//发起请求异常

	public static final int RESPONSE_DATA_FORMAT_ERROR = -3;//response is not json
	public static final String RESPONSE_DATA_FORMAT_ERROR_CONTENT = "response is not json";
	//未在cache里面找到缓存
	public static final int NOT_FOUND_IN_CACHE = -4;
	public static final String NOT_FOUND_IN_CACHE_CONTENT = "Not found in cache";

	public static final int NOT_LOGIN = -5;//用户未登录
	//handler内部逻辑执行失败
	public static final int HANDLER_FETCH_DATA_FAIL = -6;

	public static final int HTTP_CANCEL = -7; //取消请求

	public static final int HTTP_UPLOAD_ERROR = -8;//上传失败

	//以下是服务器端的错误码
	public static final int RESPONSE_DATA_INVALID_TOKEN = 2001;//无效或者过期的token
	public static final int ERROR_CODE_NO_MORE = 2004;// 已经没有更多数据了

	/**
	 * Starts at VALUE_NOT_SET (-1), so a response that is never parsed or assigned a code reports
	 * failure.
	 */
	public int errorCode = VALUE_NOT_SET;
	public String errorDesc;
	/**
	 * Only reachable through its getter and setter; neither parsing path writes it.
	 */
	public String originErrorDesc;
	/**
	 * Empty rather than null by default, so a response that is never parsed still returns a
	 * non-null elapsed time.
	 */
	public String elapsedTime = "";
	public T body;
	private boolean cachedResponse; //是否是从缓存里面获取的数据
	private boolean urlCacheUpdate;
	/**
	 * Set only through setContent; parsing does not store the raw text here.
	 */
	private String content;
	public String versionNo;
	private Refreshable cancellableFuture;

	public boolean isCachedResponse() {
		return cachedResponse;
	}

	public void setCachedResponse(boolean cachedResponse) {
		this.cachedResponse = cachedResponse;
	}

	@Override
	public int getErrorCode() {
		return errorCode;
	}

	@Override
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getElapsedTime() {
		return elapsedTime;
	}

	public void setElapsedTime(String elapsedTime) {
		this.elapsedTime = elapsedTime;
	}

	public Refreshable getCancellableFuture() {
		return cancellableFuture;
	}

	public void setCancellableFuture(Refreshable cancellableFuture) {
		this.cancellableFuture = cancellableFuture;
	}

	/**
	 * Compares against the literal 0, the same value as SUCCESS, so every negative client code and
	 * every server code such as 2001 counts as failure.
	 */
	@Override
	public boolean isOperationSuccessful() {
		int errorCode = getErrorCode();

		return errorCode == 0;
	}

	public void setErrorDesc(String errorDesc) {
		this.errorDesc = errorDesc;
	}

	public String getErrorDesc() {
		return errorDesc;
	}

	public T getBody() {
		return body;
	}

	public void setBody(T body) {
		this.body = body;
	}

	/**
	 * Deserializes into a fresh instance of the runtime class, copies its base fields onto this
	 * object, and only then runs updateData, so the hook sees the filled body and code.
	 */
	public void parseJson(String content) throws JSONException {
		ResponseData responseData = JsonUtil.parseAs(content, getClass());
		updateBaseEntity(responseData);
		updateData();
	}

	/**
	 * 子类可覆写此方法将Body解析成自己的Response对象
	 */
	protected void updateData() {
	}

	/**
	 * Copies the code, description, elapsed time, version and body. cachedResponse,
	 * urlCacheUpdate, content, originErrorDesc and cancellableFuture are left as they were on this
	 * object.
	 */
	protected void updateBaseEntity(ResponseData responseData) {
		this.errorCode = responseData.errorCode;
		this.errorDesc = responseData.errorDesc;
		this.elapsedTime = responseData.elapsedTime;
		this.versionNo = responseData.versionNo;
		setBody((T)responseData.getBody());
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Asks the network from the ClientContext singleton for mock content under the given resource
	 * id.
	 */
	protected String getMockString(String resId) {
		return ClientContext.getInstance().getNetwork().getMockContent(resId);
	}

	public String getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(String versionNo) {
		this.versionNo = versionNo;
	}

	public boolean isUrlCacheUpdate() {
		return urlCacheUpdate;
	}

	public void setUrlCacheUpdate(boolean urlCacheUpdate) {
		this.urlCacheUpdate = urlCacheUpdate;
	}

	/**
	 * Builds a plain ResponseData with a null body; success is judged only by the code, so for
	 * example buildFailure(-2, msg) reports failure.
	 */
	public static ResponseData buildFailure(final int errorCode, final String desc) {
		ResponseData responseData = new ResponseData();
		responseData.setErrorCode(errorCode);
		responseData.setErrorDesc(desc);
		return responseData;
	}

	/**
	 * Same as buildFailure but with SUCCESS (0), so isOperationSuccessful returns true even though
	 * body stays null.
	 */
	public static ResponseData buildSuccess(final String desc) {
		ResponseData responseData = new ResponseData();
		responseData.setErrorCode(SUCCESS);
		responseData.setErrorDesc(desc);
		return responseData;
	}

	public String getOriginErrorDesc() {
		return originErrorDesc;
	}

	public void setOriginErrorDesc(String originErrorDesc) {
		this.originErrorDesc = originErrorDesc;
	}
}
