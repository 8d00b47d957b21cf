/*
 * Operation for a URL plus a string kept as both charset and file path, reporting to a
 * caller-supplied listener over a MultipartHttpClient; the request has method 0 and no parameters.
 */
package com.selnedor.android.http.impl;

import com.selnedor.android.http.core.HttpListener;
import com.selnedor.android.http.core.HttpOperation;
import com.selnedor.android.http.core.HttpRequest;
import com.selnedor.android.http.core.RequestHandler;
import com.selnedor.android.http.HttpTransport;
import com.selnedor.android.http.MultipartHttpClient;
import com.lorvavik.client.executor.NamedExecutor;

public class DefaultHttpOperation extends HttpOperation
{
	static final NamedExecutor LOG2 = new NamedExecutor("DefaultHttpConnection");

	public DefaultHttpOperation(String url, String charset, HttpListener listener)
	{
		super(new HttpRequest(url, charset), new RequestHandler(listener));
	}

	/**
	 * Unlike the three-argument form, a null listener here is replaced by a no-op one, and the
	 * referent is held weakly.
	 */
	public DefaultHttpOperation(String url, String charset, Object tag, Object referent, int priority,
			HttpListener listener)
	{
		super(new HttpRequest(url, charset), new RequestHandler(listener, tag, referent, priority));
	}


	protected HttpTransport createParser()
	{
		return new MultipartHttpClient();
	}

}
