/*
 * Runnable that hands a dispatcher's response data to its callback, logging any exception the
 * callback throws.
 */
package com.lorvavik.protocol.http;

import com.lorvavik.util.FatalLog;

class ResultDeliveryTask implements Runnable {

    final ResultDispatcher dispatcher;

    ResultDeliveryTask(ResultDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void run() {
        try {
            // The data is read when the task runs, not when it was posted, so the callback sees
            // whatever responseData holds at that moment.
            dispatcher.callback.handleResponse(dispatcher.getResponseData());
        } catch (Exception ex) {
            ex.printStackTrace();
            FatalLog.logFatal(ex);
        }
    }
}
