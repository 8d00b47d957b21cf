/*
 * Runnable posted by CallbackDispatcher.deliverSuccess that passes the prepared data to the
 * dispatcher's callback; a throwing callback is not caught here.
 */
package com.lorvavik.service.handler;

import com.lorvavik.datamodel.response.GeneralResponseData;

class SuccessTask implements Runnable {

    final GeneralResponseData data;
    final CallbackDispatcher dispatcher;

    SuccessTask(CallbackDispatcher dispatcher, GeneralResponseData data) {
        this.dispatcher = dispatcher;
        this.data = data;
    }

    public void run() {
        dispatcher.callback.execute(data);
    }
}
