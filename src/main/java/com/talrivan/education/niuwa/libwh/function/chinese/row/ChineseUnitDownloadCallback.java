/*
 * Wraps an ActionListener so it can be passed where an untyped Callback is expected. The action
 * runs with no argument, and the result object is never forwarded to it.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import com.lorvavik.util.ActionListener;
import com.lorvavik.util.Callback;

/**
 * Calls onSuccess only for a Boolean.TRUE result. A null listener is allowed and simply skipped.
 */
final class ChineseUnitDownloadCallback implements Callback {
    final ActionListener onSuccess;

    ChineseUnitDownloadCallback(ActionListener actionListener) {
        this.onSuccess = actionListener;
    }

    @Override
    public void execute(Object receiver) {
        // instanceof is already false for null, so a null result stops before the unboxing.
        if (receiver != null && (receiver instanceof Boolean) && ((Boolean) receiver).booleanValue() && this.onSuccess != null) {
            this.onSuccess.execute();
        }
    }
}
