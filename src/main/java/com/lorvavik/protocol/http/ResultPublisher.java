/*
 * Sends a result through an event channel supplied by the subclass and passes what arrives to
 * onResult.
 */
package com.lorvavik.protocol.http;

import com.lorvavik.event.ListenerSet;
import com.lorvavik.util.Callback;
import com.lorvavik.util.FatalLog;

public abstract class ResultPublisher<T> {
    protected void publish() {
        getEventChannel().dispatchAsync(new Callback() {
            @Override
            public void execute(Object argument) {
                try {
                    // The unchecked cast and onResult both run inside the try, so a wrong argument
                    // type or a throwing handler is logged rather than thrown back into the
                    // channel.
                    onResult((T) argument);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    FatalLog.logFatal(ex);
                }
            }
        });
    }

    protected abstract ListenerSet<T> getEventChannel();

    protected abstract void onResult(T event);
}
