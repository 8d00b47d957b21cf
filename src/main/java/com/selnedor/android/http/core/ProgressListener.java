/*
 * Receives upload and download byte counts during a transfer, and any error it hits.
 */
package com.selnedor.android.http.core;

public interface ProgressListener
{
	public void onUploadProgress(long bytesTransferred, long totalBytesToTransfer);

	public void onDownloadProgress(long bytesTransferred, long totalBytesTransferred);

	public void onError(Exception e);
}
