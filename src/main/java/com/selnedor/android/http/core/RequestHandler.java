/*
 * Pairs an HttpListener with an optional tag, a weakly held referent and a priority, plus a list
 * of child handlers added through addChild. HttpOperation routes every callback through
 * getListener().
 */
package com.selnedor.android.http.core;

import com.selnedor.android.util.ActivityUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class RequestHandler
{
	int priority;
	WeakReference<Object> reference;
	Object tag;
	/**
	 * No-op default: the four-argument constructor keeps it when given null, but the one-argument
	 * constructor overwrites it even with null.
	 */
	HttpListener listener = new NoOpListener();
	ArrayList<RequestHandler> children = new ArrayList();

	/**
	 * Leaves tag and reference null and priority 0.
	 */
	public RequestHandler(HttpListener listener) {
		this.listener = listener;
	}

	public RequestHandler(HttpListener listener, Object tag, Object referent, int priority)
	{
		if(listener != null) {
			this.listener = listener;
		}
		this.tag = tag;
		// The weak reference lets the referent be collected while this handler still exists.
		this.reference = new WeakReference(referent);
		this.priority = priority;
	}

	public HttpListener getListener()
	{
		return this.listener;
	}

	public Object getTag()
	{
		return this.tag;
	}

	public Object getReferent()
	{
		return ActivityUtils.ReferenceHelper.get(this.reference);
	}

	public void addChild(HttpListener listener, Object tag, Object referent, int priority)
	{
		this.children.add(new RequestHandler(listener, tag, referent, priority));
	}

	public ArrayList<RequestHandler> getChildren()
	{
		return this.children;
	}

	public void setTag(Object tag)
	{
		this.tag = tag;
	}

	private class NoOpListener implements HttpListener
	{
		/**
		 * An empty body makes HttpOperation.run() fetch from the network.
		 */
		public byte[] buildRequestBody(HttpOperation operation, RequestHandler handler) {
			return new byte[0];
		}

		public Object onResponseBody(HttpOperation operation, RequestHandler handler, byte[] data)
		{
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
		}

		public void onCancel(HttpOperation operation, RequestHandler handler)
		{
		}
	}

}
