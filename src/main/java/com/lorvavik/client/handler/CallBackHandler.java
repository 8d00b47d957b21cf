/*
 * Callback that sends each GeneralResponseData to exactly one of its two abstract methods, chosen
 * by isOperationSuccessful.
 */
package com.lorvavik.client.handler;

import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.util.Callback;

/**
 * Splits a response into its two outcomes: run_handler gets the body of a successful response,
 * error_handler the error text of any other.
 */
public abstract class CallBackHandler<T> implements Callback<GeneralResponseData<T>> {

    @Override
    public void execute(GeneralResponseData<T> response) {
        if (response != null && response.isOperationSuccessful()) {
            run_handler(response.getBody());
        } else {
            // A null response also lands here, with null as the error text, so error_handler must
            // accept null.
            error_handler(response == null ? null : response.getErrorDesc());
        }
    }

    public abstract void run_handler(Object data);

    public abstract void error_handler(Object msgError);
}
