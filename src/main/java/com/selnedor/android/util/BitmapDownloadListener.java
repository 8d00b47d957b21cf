/*
 * Acts as the primary HTTP listener for a request started by ImageManager.loadWithType. For Bitmap
 * requests it turns the response into a Bitmap, either from the saved file or from the raw bytes,
 * and puts it in the memory cache. On success it frees the URL's slot in
 * ImageManager.pendingRequests and delivers the result, or null on failure, to its own callback.
 * It then passes the same result to the listener of each child handler merged into the request. On
 * cancel it only frees the slot, without calling any callback.
 */
package com.selnedor.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.selnedor.android.http.core.HttpListener;
import com.selnedor.android.http.core.HttpOperation;
import com.selnedor.android.http.core.RequestHandler;
import com.lorvavik.util.ThreeArgCallback;

class BitmapDownloadListener implements HttpListener {
    final ImageManager manager;
    /**
     * Set only by ImageManager.loadBitmap, which passes true, and by the caller's flag in the load
     * overloads.
     */
    final boolean useDiskCache;
    /**
     * Holds the local save path that loadWithType received; it is used as the disk-cache key.
     */
    final String cacheKey;
    /**
     * Decoding happens only when this is Bitmap.class; a null type passes the raw bytes through.
     */
    final Class targetType;
    /**
     * Holds the raw request URL, which is the key under which ImageManager.pendingRequests tracks
     * this operation.
     */
    final String url;
    final ThreeArgCallback callback;

    BitmapDownloadListener(ImageManager paramImageManager, boolean paramBoolean,
                           String paramString1, Class paramClass, String paramString2,
                           ThreeArgCallback paramThreeArgCallback) {
        this.manager = paramImageManager;
        this.useDiskCache = paramBoolean;
        this.cacheKey = paramString1;
        this.targetType = paramClass;
        this.url = paramString2;
        this.callback = paramThreeArgCallback;
    }

    /**
     * Returns the bytes stored in the disk cache under the save path when useDiskCache is set;
     * otherwise it returns null.
     */
    public byte[] buildRequestBody(HttpOperation httpOperation, RequestHandler requestHandler) {
        byte[] byteBuffer = null;

        if (this.useDiskCache) {
            byteBuffer = ActivityUtils.diskCache.readBytes(this.cacheKey);
            if ((byteBuffer != null) && (byteBuffer.length > 0)) {}

        }
        return byteBuffer;
    }

    /**
     * Returns a Bitmap for successful Bitmap requests and the unchanged byte array in every other
     * case, including failures.
     */
    public Object onResponseBody(HttpOperation operation,
                                 RequestHandler handler,
                                 byte[] paramArrayOfByte) {
        Object localObject = paramArrayOfByte;

        if ((operation.isSuccess()) && (this.targetType != null) && (this.targetType == Bitmap.class)) {
            if (operation.getRequest().getSavePath() != null) {
                // Decoding is capped at 1024×1024, so a larger saved image comes back scaled down
                // and uses less memory.
                Bitmap bitmap = ActivityUtils.ImageCache.decodeFile(operation.getRequest().getSavePath(), 1024, 1024); // 此处可控制图片的最大尺寸,防止图片太大
                localObject = bitmap;
                if (bitmap != null) {
                    // Caches under the request's URL so that ImageManager.getMemCachedBitmap finds
                    // it on the next loadBitmap.
                    this.manager.cacheBitmap(operation.getRequest().getUrl(), bitmap);
                } else {
                    // 解析失败删除文件
                    ActivityUtils.diskCache.delete(operation.getRequest().getSavePath());
                }
            } else {
                // This in-memory decode applies only when the request has no save path;
                // BitmapFactory returns null for data it cannot decode.
                localObject = BitmapFactory.decodeByteArray(paramArrayOfByte, 0, paramArrayOfByte.length);
            }
        }

        return localObject;
    }

    public void onSuccess(HttpOperation httpOperation, RequestHandler handler, byte[] body, Object paramObject) {
        // Frees the slot first, so any request for the same URL made from within a callback starts
        // a new operation instead of joining this finished one.
        this.manager.pendingRequests.put(this.url, null);

        if ((httpOperation.isSuccess()) && (paramObject != null)) {
            if (this.callback != null) {
                this.callback.execute(paramObject, httpOperation, handler);
            }
        } else if (this.callback != null) {
            this.callback.execute(null, httpOperation, handler);
        }

        // 让所有的合并请求都获得回调结果。
        Object childResult = ((httpOperation.isSuccess()) && (paramObject != null)) ? paramObject : null;
        // Children receive the child handler and a null body, and get null whenever the primary
        // callback got null.
        for (RequestHandler child : handler.getChildren()) {
            child.getListener().onSuccess(httpOperation, child, null, childResult);
        }
    }

    @Override
    public void onUploadProgress(HttpOperation httpOperation, RequestHandler requestHandler, long l, long l1) {

    }

    @Override
    public void onDownloadProgress(HttpOperation httpOperation, RequestHandler requestHandler, long l, long l1) {

    }

    @Override
    public void onCancel(HttpOperation operation, RequestHandler handler) {
        // Freeing the slot lets the next load of this URL start over; no callback is told about
        // the cancel.
        this.manager.pendingRequests.put(this.url, null);
    }
}
