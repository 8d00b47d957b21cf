/*
 * Contract for a request result: an integer error code with a getter and setter, plus a success
 * check.
 */
package com.lorvavik.datamodel.response;

/**
 * 请求响应
 */
public interface Response {
	int getErrorCode();

	void setErrorCode(int errorCode);

	boolean isOperationSuccessful();
}
