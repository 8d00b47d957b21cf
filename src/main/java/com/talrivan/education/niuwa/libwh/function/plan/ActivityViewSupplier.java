/*
 * Adapts the activity to a Transformer whose execute ignores its argument and returns the
 * activity's planRoot view, read at call time rather than when the adapter is built.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.view.View;

import com.lorvavik.util.Transformer;

class ActivityViewSupplier implements Transformer {

    final QuestionBankSelectActivity activity;

    ActivityViewSupplier(QuestionBankSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object execute(Object obj) {
        return resolveView(obj);
    }

    public View resolveView(Object obj) {
        return this.activity.planRoot;
    }
}
