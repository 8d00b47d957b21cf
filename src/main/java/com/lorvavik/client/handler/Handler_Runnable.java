/*
 * Adapts a no-argument action to Callback: execute drops the value it receives, null included, and
 * calls run_handler.
 */
package com.lorvavik.client.handler;

import com.lorvavik.util.Callback;

/**
 * A callback that ignores its argument and runs run_handler.
 */
public abstract class Handler_Runnable<T> implements Callback<T> {

    @Override
    public void execute(T argument) {
        run_handler();
    }

    public abstract void run_handler();
}
