/*
 * A RequestSender that turns each send call into an HttpRequest, wraps it with its callback in a
 * CallbackHttpOperation, enqueues it and returns the operation as a Refreshable.
 */
package com.selnedor.android.request;

import com.selnedor.android.http.core.HttpOperation;
import com.selnedor.android.http.core.HttpRequest;
import com.selnedor.android.http.impl.CallbackHttpOperation;
import com.lorvavik.client.datamodel.RequestParameter;
import com.lorvavik.client.datamodel.ResponseEntity;
import com.lorvavik.client.request.RequestCallback;
import com.lorvavik.client.request.RequestSender;
import com.lorvavik.event.Refreshable;

import java.util.List;

public  class RequestCreator implements RequestSender
{
	@Override
	public Refreshable send(String url, int method, RequestCallback<ResponseEntity> callback,
			RequestParameter[] dataParameterlist, RequestParameter[] signParameterlist,
			List<RequestParameter> extraParams) throws Exception
	{
		// The request takes the callback's cancellation state as of this call, and the callback's
		// tag becomes the charset; callback must be non-null.
		HttpRequest request = new HttpRequest(url,method,dataParameterlist,signParameterlist,callback.isCancelled());
		request.setExtraParams(extraParams);
		request.setCharset(callback.getTag());
		HttpOperation operation = new CallbackHttpOperation(request,callback);
		operation.enqueue();
		return operation;
	}
	
	
}
