/*
 * Listener attached when a second request joins a URL already in flight in
 * ImageManager.loadWithType. It sends no body and decodes nothing, because the primary
 * BitmapDownloadListener does that work. The finished result arrives through onSuccess's result
 * argument, and the callback gets it, or null when the operation failed or the result is null. A
 * cancel does nothing here.
 */
package com.selnedor.android.util;

import com.selnedor.android.http.core.HttpListener;
import com.selnedor.android.http.core.HttpOperation;
import com.selnedor.android.http.core.RequestHandler;
import com.lorvavik.util.ThreeArgCallback;

class CacheLoadListener implements HttpListener {
    final ImageManager manager;
    final ThreeArgCallback callback;

    CacheLoadListener(ImageManager paramImageManager, ThreeArgCallback paramThreeArgCallback) {
        this.manager = paramImageManager;
        this.callback = paramThreeArgCallback;
    }

    @Override
    public byte[] buildRequestBody(HttpOperation httpOperation, RequestHandler requestHandler) {
        // Returns an empty body rather than null.
        return new byte[0];
    }

    @Override
    public Object onResponseBody(HttpOperation httpOperation, RequestHandler requestHandler, byte[] bytes) {
        // Returns null; the decoded value comes from the primary listener, which forwards it to
        // this listener's onSuccess.
        return null;
    }

    @Override
    public void onUploadProgress(HttpOperation httpOperation, RequestHandler requestHandler, long l, long l1) {

    }

    @Override
    public void onDownloadProgress(HttpOperation httpOperation, RequestHandler requestHandler, long l, long l1) {

    }

    public void onSuccess(HttpOperation operation, RequestHandler handler, byte[] paramArrayOfByte, Object result) {
        if ((operation.isSuccess()) && (result != null)) {
            if (this.callback != null)
                this.callback.execute(result, operation, handler);
        } else if (this.callback != null)
            this.callback.execute(null, operation, handler);
    }

    public void onCancel(HttpOperation operation, RequestHandler handler) {
    }
}
