/*
 * Passes a transfer's progress reports to the operation's notify methods, which ignore them after
 * cancellation, and stores a reported error in the operation so isSuccess() turns false.
 */
package com.selnedor.android.http.core;

class ProgressForwarder
	implements ProgressListener
{
	final HttpOperation operation;

	ProgressForwarder(HttpOperation operation)
	{
		this.operation = operation;
	}

	public void onUploadProgress(long bytesTransferred, long totalBytesToTransfer)
	{
		this.operation.notifyUploadProgress(this.operation.handler, bytesTransferred, totalBytesToTransfer);
	}

	public void onDownloadProgress(long bytesTransferred, long totalBytesTransferred)
	{
		operation.notifyDownloadProgress(operation.handler, bytesTransferred, totalBytesTransferred);
	}

	public void onError(Exception error)
	{
		this.operation.error = error;
	}
}
