/*
 * ResponseListener that also reports download and upload progress as amount written and total.
 */
package com.lorvavik.event;

public interface ProgressListener extends ResponseListener
{
    public void onDownloadProgress(long totalWritten, long totalSize);

    public void onUploadProgress(long totalWritten, long totalSize);
}
