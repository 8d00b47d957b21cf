/*
 * Abstracts posting, delaying and cancelling Runnables and delivering ActionListener results on a
 * dispatch target.
 */
package com.lorvavik.client.executor;

import com.lorvavik.util.ActionListener;

public interface TaskDispatcher
{
    void dispatch(ActionListener result);
    void post(Runnable action);
    void postDelayed(Runnable action, long delayMilliSeconds);
    void cancel(Runnable action);
}
