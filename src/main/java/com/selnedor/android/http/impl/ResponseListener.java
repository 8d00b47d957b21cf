/*
 * Adapts HttpListener callbacks to a RequestCallback. Before the transfer it logs the request and
 * calls onStart, returning no bytes so the operation goes to the network. onResponseBody decodes
 * the reply and passes it to onResult when no error is recorded. onSuccess decodes again for the
 * callback's onSuccess, or reports onError with the transport's status code, and onCancel maps to
 * onFinish.
 */
package com.selnedor.android.http.impl;

import com.selnedor.android.codec.ResponseDecoder;
import com.selnedor.android.http.core.HttpListener;
import com.selnedor.android.http.core.HttpOperation;
import com.selnedor.android.http.core.RequestHandler;
import com.lorvavik.client.datamodel.ResponseEntity;
import com.lorvavik.client.request.RequestCallback;
import com.lorvavik.util.HttpLog;

import java.io.UnsupportedEncodingException;

class ResponseListener
	implements HttpListener
{
	final RequestCallback callback;

	ResponseListener(RequestCallback<ResponseEntity> callback)
	{
		this.callback = callback;
	}

	public byte[] buildRequestBody(HttpOperation operation, RequestHandler handler)
	{
		HttpLog.logHttpError("[http " + hashCode() + " request]-<" + operation.getRequest().describe());
		callback.onStart();

		// Must stay empty, because a non-empty array would be used as the response and the request
		// would be skipped.
		return new byte[0];
	}

	public Object onResponseBody(HttpOperation operation, RequestHandler handler, byte[] data)
	{
		if (operation.isSuccess())
		{
			ResponseEntity entity = decodeResponse(operation, operation.getRequest().getUrl(), data);
			HttpLog.logHttp("[http " + hashCode() + " response] bytes:" + data.length + "->" + operation.getRequest().getUrl() + ":" + entity.getContent());
			callback.onResult(entity);
		}
		else
		{
			HttpLog.logHttp("[http " + hashCode() + " response]->" + operation.getRequest().getUrl() + ":" + operation.getError().getMessage());
		}
		// Returning null means onSuccess gets a null parsedResponse and decodes the bytes itself.
		return null;
	}
	
	public void onUploadProgress(HttpOperation operation, RequestHandler handler, long bytes, long totalBytes)
	{
	}

	public void onDownloadProgress(HttpOperation operation, RequestHandler handler, long bytes, long totalBytes)
	{
	}

	public void onSuccess(HttpOperation operation, RequestHandler handler, byte[] response, Object parsedResponse)
	{
		if (operation.isSuccess())
		{
			callback.onSuccess(decodeResponse(operation, operation.getRequest().getUrl(), response));
		}
		else
		{
			// The message comes from the exception stored by run(), ProgressForwarder.onError or
			// refresh().
			callback.onError(operation.getParser().getStatusCode2(), operation.getError().getMessage());
		}
	}

	public void onCancel(HttpOperation operation, RequestHandler handler)
	{
		callback.onFinish();
	}

	/**
	 * Returns null for null bytes; otherwise always status 200, with null content when the charset
	 * name is unsupported.
	 */
	private ResponseEntity decodeResponse(HttpOperation operation, String url, byte bytes[])
	{
		String responseString = null;
		ResponseEntity entity = null;
		if (bytes != null)
		{
			// Encoded responses are decoded first and read as UTF-8; others use the transport's charset
			if(callback.isCancelled()) {
				try
				{
					new ResponseDecoder();
					byte[] result = ResponseDecoder.decode(bytes);
					responseString = new String(result, "utf-8");
				}
				catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
				}
			} else {
				try
				{
					String charset = operation.getParser().getCharset();
					responseString = new String(bytes, charset);
				}
				catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
				}
			}
			entity = new ResponseEntity(200, responseString);

		}
		return entity;
	}
}
