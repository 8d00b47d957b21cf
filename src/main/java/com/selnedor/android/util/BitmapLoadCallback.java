/*
 * Adapts ImageManager.loadBitmap's single-argument Callback to the three-argument form that
 * BitmapDownloadListener calls. It does not invoke the callback directly: it posts a
 * BitmapCallbackTask through DispatchFacade. Network results therefore reach the caller on
 * whatever thread DispatchFacade runs the task.
 */
package com.selnedor.android.util;

import android.graphics.Bitmap;

import com.selnedor.android.http.core.HttpOperation;
import com.selnedor.android.http.core.RequestHandler;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.util.Callback;
import com.lorvavik.util.ThreeArgCallback;

class BitmapLoadCallback implements ThreeArgCallback {
    final ImageManager manager;
    final Callback callback;

    BitmapLoadCallback(ImageManager paramImageManager, Callback paramCallback) {
        this.manager = paramImageManager;
        this.callback = paramCallback;
    }

    public void onBitmapLoaded(Bitmap paramBitmap, HttpOperation paramHttpOperation, RequestHandler paramRequestHandler) {
        DispatchFacade.post(new BitmapCallbackTask(this, paramBitmap));
    }

    /**
     * Casts its arguments, so it expects them as a Bitmap or null, then an HttpOperation, then a
     * RequestHandler.
     */
    public void execute(Object paramObject1, Object paramObject2, Object paramObject3) {
        onBitmapLoaded((Bitmap) paramObject1, (HttpOperation) paramObject2, (RequestHandler) paramObject3);
    }
}
