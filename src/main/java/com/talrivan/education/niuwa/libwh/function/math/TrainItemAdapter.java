/*
 * ElapsedTimer subclass tied to one training activity; it adds no behaviour and only keeps the
 * activity reference.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.draralia.module.common.activity.QuizActivity;

/**
 * Clock of the 502 training screen, bound to its activity.
 */
class TrainItemAdapter extends QuizActivity<Tikuable>.ElapsedTimer {
    /**
     * The same instance used as the outer instance of the superclass.
     */
    final Math502TikuTrainActivity activity;

    TrainItemAdapter(Math502TikuTrainActivity activity) {
        // The inner superclass needs its enclosing quiz instance.
        activity.super();
        this.activity = activity;
    }
}
