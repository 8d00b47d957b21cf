/*
 * Callbacks an HttpOperation makes through its handler's listener: building bytes that replace the
 * network call when non-empty, parsing the raw reply, progress, and a closing success or cancel
 * call.
 */
package com.selnedor.android.http.core;

public abstract interface HttpListener
{
	public abstract byte[] buildRequestBody(HttpOperation operation, RequestHandler handler);

	public abstract Object onResponseBody(HttpOperation operation, RequestHandler handler, byte[] data);

	public abstract void onUploadProgress(HttpOperation operation, RequestHandler handler, long bytes,
			long totalBytes);

	public abstract void onDownloadProgress(HttpOperation operation, RequestHandler handler, long bytes,
			long totalBytes);

	public abstract void onSuccess(HttpOperation operation, RequestHandler handler, byte[] response,
			Object parsedResponse);

	public abstract void onCancel(HttpOperation operation, RequestHandler handler);
}
