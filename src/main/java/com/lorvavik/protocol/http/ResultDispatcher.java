/*
 * Delivers a finished result to two listeners. One is the callback given at construction, called
 * later through DispatchFacade; the other is an optional listener set afterwards, called at once
 * on the finishing thread.
 */
package com.lorvavik.protocol.http;

import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.FatalLog;

abstract class ResultDispatcher<T> extends ResultPublisher<T> {

    private ResponseListener listener;
    ResponseListener callback;

    public ResultDispatcher(ResponseListener callback) {
        this.callback = callback;
    }

    /**
     * publish sends the event on the inherited event channel first, and both listeners are
     * notified after it.
     */
    public void finish() {
        publish();
        notifyListeners();
    }

    public void setListener(ResponseListener listener) {
        this.listener = listener;
    }

    protected void notifyListeners() {
        if (callback != null) {
            DispatchFacade.post(new ResultDeliveryTask(this));
        }
        if (listener != null) {
            try {
                listener.handleResponse(getResponseData());
            } catch (Exception ex) {
                ex.printStackTrace();
                FatalLog.logFatal(ex);
            }
        }
    }

    protected ResponseListener getCallback() {
        return callback;
    }

    protected abstract ResponseData getResponseData();
}
