/*
 * Runnable that calls the host's loadQuestion with the item and flag captured at construction, so
 * the load happens at the moment it is run.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

class TikuSelectTask implements Runnable {
    final MathTikuTrainFragment host;
    final Tikuable tikuable;
    final boolean flag;

    TikuSelectTask(MathTikuTrainFragment fragment, Tikuable tikuable1, boolean fg) {
        host = fragment;
        tikuable = tikuable1;
        flag = fg;
    }

    @Override
    public void run() {
        host.loadQuestion(tikuable, flag);
    }
}
