/*
 * Runs one HTTP exchange as a Runnable and reports each stage to the listener held by its
 * RequestHandler. run() asks the listener for bytes and fetches them through the transport from
 * createParser() only when none come back. It then hands them to onResponseBody and calls
 * onSuccess even after a caught exception, unless cancelled, so the listener must check
 * isSuccess(). refresh() cancels: it sets the flag that mutes later body, parse, progress and
 * success callbacks, closes the transport, interrupts the worker thread and calls onCancel.
 */
package com.selnedor.android.http.core;

import com.selnedor.android.http.HttpTransport;
import com.lorvavik.client.executor.NamedExecutor;
import com.lorvavik.event.Refreshable;
import com.lorvavik.util.ByteUtils;

public abstract class HttpOperation
		implements Refreshable, Runnable
{
	static final NamedExecutor LOG = new NamedExecutor("HttpOperation");
	RequestHandler handler;
	Exception error;
	protected boolean queued;
	private HttpRequest request;
	/**
	 * Built during HttpOperation's own construction, before any subclass field or constructor body
	 * runs, so createParser() must not rely on subclass state.
	 */
	private HttpTransport parser = createParser();
	private boolean emptyResponse = false;
	private boolean finished = false;
	private boolean cancelled;
	private Thread worker;

	public HttpOperation(HttpRequest request, RequestHandler handler)
	{
		this.request = request;
		this.handler = handler;
	}

	public HttpTransport getParser()
	{
		return this.parser;
	}

	public HttpRequest getRequest()
	{
		return this.request;
	}

	public RequestHandler getHandler()
	{
		return handler;
	}

	public void addCallback(HttpListener listener, Object tag, Object referent, int priority)
	{
		if (this.handler != null)
		{
			this.handler.addChild(listener, tag, referent, priority);
		}
	}

	protected abstract HttpTransport createParser();

	public Exception getError()
	{
		return this.error;
	}

	public boolean isSuccess()
	{
		return this.error == null;
	}

	@Override
	public void refresh() {
		// finished is set only after onSuccess returns, so a refresh() made from inside onSuccess
		// still counts as unfinished and fires onCancel.
		if(!this.finished) {
			this.cancelled = true;
			if(this.getParser() != null) {
				this.getParser().close();
			}
			if(this.worker != null) {
				this.worker.interrupt();
			}
			this.error = new Exception("下载取消");
			this.notifyCancelled(this.handler);
		}
	}

	public void run() {
		byte[] bytes = new byte[0];
		Object response = null;

		try {
			// Saved so refresh() can interrupt the thread doing the request.
			this.worker = Thread.currentThread();
			bytes = this.buildRequestBody(this.handler);
			// Bytes supplied by the listener are used as they are; only an empty result goes to the network
			if(!ByteUtils.isEmpty(bytes)) {
				this.emptyResponse = true;
			} else {
				bytes = this.performRequest();
			}
			response = this.parseResponse(this.handler, bytes);
		} catch (Exception e) {
			this.error = e;
		}

		// Also reached after a caught exception, and then the parse result is always null.
		this.notifySuccess(this.handler, bytes, response);
		this.finished = true;
	}

	protected void notifyCancelled(RequestHandler handler) {
		if(handler != null) {
			handler.getListener().onCancel(this, handler);
		}
	}

	protected void notifySuccess(RequestHandler handler, byte[] rawResponse, Object parsedResponse) {
		if(!this.cancelled && handler != null) {
			handler.getListener().onSuccess(this, handler, rawResponse, parsedResponse);
		}
	}

	protected byte[] buildRequestBody(RequestHandler handler) {
		return !this.cancelled && handler != null?handler.getListener().buildRequestBody(this, handler):null;
	}

	protected void notifyUploadProgress(RequestHandler handler, long bytesTransferred, long totalBytesToTransfer) {
		if(!this.cancelled && handler != null) {
			handler.getListener().onUploadProgress(this, handler, bytesTransferred, totalBytesToTransfer);
		}
	}

	protected void notifyDownloadProgress(RequestHandler handler, long bytesTransferred, long totalBytesTransferred) {
		if(!this.cancelled && handler != null) {
			handler.getListener().onDownloadProgress(this, handler, bytesTransferred, totalBytesTransferred);
		}
	}

	protected Object parseResponse(RequestHandler handler, byte[] data) {
		return !this.cancelled && handler != null?handler.getListener().onResponseBody(this, handler, data):null;
	}

	/**
	 * Returns null without touching the network once cancelled; otherwise the transport reports
	 * progress and errors through a ProgressForwarder bound to this operation.
	 */
	byte[] performRequest() {
		return !this.cancelled?this.parser.execute(this.getRequest(), new ProgressForwarder(this)):null;
	}

	/**
	 * Only the first call submits to the shared LOG executor; later calls do nothing while queued
	 * stays true.
	 */
	public void enqueue() {
		if(!this.queued) {
			this.queued = true;
			LOG.submit(this);
		}

	}
}
