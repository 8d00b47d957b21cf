/*
 * Per-request options for the sender: whether to read from cache, whether to use high priority,
 * and which mock file to load.
 */
package com.lorvavik.datamodel.request;

/**
 * 用于配置发送请求时额外的功能
 */
public class RequestData {
	/**
	 * All three fields default to false or null. The two-argument constructor and its setter are
	 * the only ways to set mockFilename, and high priority can be set only through its setter.
	 */
	boolean isFromCache;
	boolean mUseHighPriority;
	String mockFilename; //指定mock文件

	public RequestData() {
	}

	public RequestData(boolean isFromCache) {
		this.isFromCache = isFromCache;
	}
	public RequestData(boolean isFromCache, String mockFilename) {
		this.isFromCache = isFromCache;
		this.mockFilename = mockFilename;
	}

	public boolean isFromCache() {
		return isFromCache;
	}

	public void setFromCache(boolean fromCache) {
		isFromCache = fromCache;
	}

	public boolean isUseHighPriority() {
		return mUseHighPriority;
	}

	public void setUseHighPriority(boolean useHighPriority) {
		mUseHighPriority = useHighPriority;
	}

	public String getMockFilename() {
		return mockFilename;
	}

	public void setMockFilename(String mockFilename) {
		this.mockFilename = mockFilename;
	}
}
