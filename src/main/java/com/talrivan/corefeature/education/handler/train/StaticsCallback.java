/*
 * Declares a one-method listener that receives a result of type T.
 */
package com.talrivan.corefeature.education.handler.train;

/**
 * Receives a statistics result computed by {@link TrainStaticsManager}.
 */
public interface StaticsCallback<T> {

    void onResult(T result);
}
