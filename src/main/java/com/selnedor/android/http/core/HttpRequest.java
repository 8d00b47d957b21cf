/*
 * Holds a URL, a method code, query, body and extra parameters, a cache flag, and one string that
 * serves as both charset and local file path. Parameters come back as fresh arrays, and describe()
 * builds a short log line from the URL and query parameters.
 */
package com.selnedor.android.http.core;

import com.lorvavik.client.datamodel.RequestParameter;
import com.lorvavik.util.CommonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HttpRequest
{
	int method;
	String url;
	List<RequestParameter> queryParams = new ArrayList();
	List<RequestParameter> bodyParams = new ArrayList();
	List<RequestParameter> extraParams = new ArrayList();
	String charset;
	boolean useCache;

	/**
	 * A null array leaves the empty ArrayList in place; a non-null one is wrapped by
	 * Arrays.asList, so the list is fixed-size and backed by the caller's array.
	 */
	public HttpRequest(String url, int method, RequestParameter[] queryParams, RequestParameter[] postParams,
			boolean useCache)
	{
		this.url = url;
		this.method = method;

		if (queryParams != null)
		{
			this.queryParams = Arrays.asList(queryParams);
		}

		if (postParams != null)
		{
			this.bodyParams = Arrays.asList(postParams);
		}
		this.useCache = useCache;
	}

	/**
	 * Leaves method 0, no query or body parameters, and useCache false.
	 */
	public HttpRequest(String url, String charset) {
		this.url = url;
		this.charset = charset;
	}


	public int getMethod()
	{
		return this.method;
	}

	public String getUrl()
	{
		return this.url;
	}

	public RequestParameter[] getQueryParams()
	{
		return this.queryParams.toArray(new RequestParameter[this.queryParams.size()]);
	}

	public RequestParameter[] getBodyParams()
	{
		return this.bodyParams.toArray(new RequestParameter[this.bodyParams.size()]);
	}

	/**
	 * For URL "/list" with query parameters a=1 and b=null, this gives "/list, a:1"; keys that
	 * CommonUtil.isValid rejects are dropped too.
	 */
	public String describe()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(getUrl());
		for (RequestParameter param : getQueryParams()) {
			if ((CommonUtil.isValid(param.getParameterKey())) && (param.getParameterValue() != null)) {
				sb.append(", " + param.getParameterKey() + ":" + param.getParameterValue());
			}
		}
		return sb.toString();
	}

	public List<RequestParameter> getExtraParams() {
		return extraParams;
	}

	public void setExtraParams(List<RequestParameter> extraParams) {
		this.extraParams = extraParams;
	}

	/**
	 * For a download the second constructor argument is the file the response is saved to; these
	 * getters read it under the names the callers use.
	 */
	public String getFilePath() {
		return this.charset;
	}

	public String getSavePath() {
		return this.charset;
	}

	public String getLocalPath() {
		return this.charset;
	}

	public String getCharset()
	{
		return charset;
	}

	/**
	 * Writes the same field that the path getters return.
	 */
	public void setCharset(String charset)
	{
		this.charset = charset;
	}
}
