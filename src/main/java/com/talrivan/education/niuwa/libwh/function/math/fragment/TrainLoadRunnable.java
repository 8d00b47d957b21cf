/*
 * Deferred call that runs loadQuestion again with the same question and replay flag; loadQuestion
 * posts it every 100 ms while the fragment's views are not ready.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

class TrainLoadRunnable implements Runnable {
    TrainLoadRunnable(MathTrainFragment2 fragment, Tikuable tikuable, boolean replay) {
        this.fragment = fragment;
        this.tikuable = tikuable;
        this.replay = replay;
    }

    final MathTrainFragment2 fragment;

    final Tikuable tikuable;

    final boolean replay;

    @Override
    public void run() {
        fragment.loadQuestion(tikuable, replay);
    }

}
