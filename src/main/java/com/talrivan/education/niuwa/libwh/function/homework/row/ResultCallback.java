/*
 * Forwards the book sync result from ConfirmCallback to the owning AddToCourseAction's callback,
 * and does nothing when that callback is null.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import com.lorvavik.util.Callback;

class ResultCallback implements Callback<Boolean> {

    final ConfirmCallback outer;

    ResultCallback(final ConfirmCallback p) {
        outer = p;
    }

    @Override
    public void execute(final Boolean ret) {
        if (outer.outer.callback != null) {
            outer.outer.callback.execute(ret);
        }
    }
}
