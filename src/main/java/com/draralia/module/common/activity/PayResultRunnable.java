/*
 * Runnable posted after a successful payment that opens the success page through the handler's
 * activity. A repeated post does nothing more, because of the guard in showOrderSuccess.
 */
package com.draralia.module.common.activity;

class PayResultRunnable implements Runnable {
    final PayResultHandler handler;

    PayResultRunnable(PayResultHandler payResultHandler) {
        handler = payResultHandler;
    }

    @Override
    public void run() {
        handler.activity.showOrderSuccess();
    }
}
