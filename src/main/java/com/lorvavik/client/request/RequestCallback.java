/*
 * Callback for a request's lifecycle: the start, result, finish and progress hooks do nothing
 * unless overridden, while the error, success and cancellation checks must be supplied.
 */
package com.lorvavik.client.request;

public abstract class RequestCallback<Type>
{
    public void onStart()
    {
    }

    public void onResult(Type data)
    {
    }

    public void onFinish()
    {
    }

    public String getTag()
    {
        return null;
    }

    public void onDownloadProgress(long downLength, long totalLength)
    {
    }

    public void onUploadProgress(long upLoadLength, long totalLength)
    {
    }

    public abstract void onError(int errorNo, String strMsg);

    public abstract void onSuccess(Type data);

    public abstract boolean isCancelled();
}
