/*
 * ProgressListener whose progress and response callbacks ignore their arguments, usable wherever a
 * listener is required but nothing should happen.
 */
package com.lorvavik.event;

import com.lorvavik.datamodel.response.ResponseData;

public class EmptyProgressListener implements ProgressListener
{
    public void onDownloadProgress(long totalWritten, long totalSize)
    {
    }

    public void onUploadProgress(long totalWritten, long totalSize)
    {
    }

    public void handleResponse(ResponseData responseData)
    {
    }
}
