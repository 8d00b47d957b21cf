/*
 * Wraps results for a single Callback. Each deliver method builds a GeneralResponseData with an
 * error code and either a body or a description, then posts a task that runs the callback through
 * DispatchFacade. With a null callback, every deliver method does nothing.
 */
package com.lorvavik.service.handler;

import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.util.Callback;

public class CallbackDispatcher<T> {

    Callback<GeneralResponseData<T>> callback;

    public CallbackDispatcher(Callback<GeneralResponseData<T>> callback) {
        this.callback = callback;
    }

    protected void deliverSuccess(T result) {
        if (callback != null) {
            GeneralResponseData generalResponseData = new GeneralResponseData(null);
            // Error code 0 with the result as body is the success form.
            generalResponseData.setErrorCode(0);
            generalResponseData.setBody(result);
            DispatchFacade.post(new SuccessTask(this, generalResponseData));
        }
    }

    protected void deliverFailure(String reason) {
        if (callback != null) {
            GeneralResponseData generalResponseData = new GeneralResponseData(null);
            // Failures use the fixed code -6 with the reason as description, while deliverError
            // passes the caller's own code through.
            generalResponseData.setErrorCode(-6);
            generalResponseData.setErrorDesc(reason);
            DispatchFacade.post(new ErrorMessageTask(this, generalResponseData));
        }
    }

    public void deliverError(int errorCode, String errorMsg) {
        if (callback != null) {
            GeneralResponseData generalResponseData = new GeneralResponseData(null);
            generalResponseData.setErrorCode(errorCode);
            generalResponseData.setErrorDesc(errorMsg);
            DispatchFacade.post(new ErrorCodeTask(this, generalResponseData));
        }
    }
}
