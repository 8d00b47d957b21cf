/*
 * Bridges the storage layer's RequestCallback to a BaseHttpRequest: success goes to
 * owner.handleResponse, errors go to owner.failWithError, and tag and cancellation queries are
 * answered by the owner's hooks. Progress reports become tasks posted through DispatchFacade.
 */
package com.lorvavik.protocol.http;

import com.lorvavik.client.datamodel.ResponseEntity;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.client.request.RequestCallback;
import com.lorvavik.event.ProgressListener;

class RequestCallbackAdapter extends RequestCallback<ResponseEntity> {

    /**
     * The request every callback is forwarded to; the progress tasks also read its callback
     * through this field.
     */
    final BaseHttpRequest owner;

    RequestCallbackAdapter(BaseHttpRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ResponseEntity response) {
        //empty method
    }

    @Override
    public void onSuccess(ResponseEntity response) {
        owner.handleResponse(response);
    }

    @Override
    public void onError(final int errorCode, final String des) {
        owner.failWithError(errorCode, des);
    }

    @Override
    public void onFinish() {
        owner.failWithError(-7, "cancel");
    }

    @Override
    public String getTag() {
        return owner.getRequestTag();
    }

    @Override
    public boolean isCancelled() {
        return owner.isCacheAllowed();
    }

    @Override
    public void onUploadProgress(long current, long total) {

        // Posting only for a ProgressListener callback is what keeps the cast inside the posted
        // task from failing; without such a callback, progress is dropped.
        if (owner.getCallback() != null
                && owner.getCallback() instanceof ProgressListener) {
            DispatchFacade.post(new ProgressUpdateTask(this, current, total));
        }
    }

    @Override
    public void onDownloadProgress(long current, long total) {
        if (owner.getCallback() != null
                && owner.getCallback() instanceof ProgressListener) {
            DispatchFacade.post(new ProgressCompleteTask(this, current, total));
        }
    }
}
