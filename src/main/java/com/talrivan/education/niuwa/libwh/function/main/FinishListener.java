package com.talrivan.education.niuwa.libwh.function.main;

/**
 * Told by a training page or plan step when it is done; the result is the page's own value
 * (1 for a passed review step, the answered question, the new read bean...).
 */
public interface FinishListener<T> {
    void onFinish(T result);
}
