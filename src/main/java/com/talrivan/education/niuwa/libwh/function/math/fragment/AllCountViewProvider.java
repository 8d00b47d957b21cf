/*
 * Adapts the fragment to a Transformer for the host's showViewWhenReady: execute ignores its input
 * and always returns the fragment's total-count text view.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

import com.lorvavik.util.Transformer;

class AllCountViewProvider implements Transformer {
    final MathTrainFragment owner;

    AllCountViewProvider(MathTrainFragment owner) {
        this.owner = owner;
    }

    @Override
    public Object execute(Object input) {
        return getAllCountView(input);
    }

    public View getAllCountView(Object params) {
        return owner.allCountText;
    }
}
