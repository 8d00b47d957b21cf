/*
 * Supplies the fragment's total-count text view whenever the tip asks for an anchor. The input
 * object is ignored, and the field is read on each call rather than cached.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

import com.lorvavik.util.Transformer;

/**
 * Gives the tip the total-count view to point at.
 */
class MathTrain4AllCountViewProvider implements Transformer {
    final MathTrainFragment4 owner;

    MathTrain4AllCountViewProvider(MathTrainFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public Object execute(Object o) {
        return getAllCountView(o);
    }
    public View getAllCountView(Object o) {
        // Read at call time, so if allCountText is replaced later the new view is returned.
        return owner.allCountText;
    }
}
