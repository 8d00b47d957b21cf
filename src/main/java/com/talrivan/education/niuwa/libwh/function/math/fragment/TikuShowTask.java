/*
 * Runnable that calls the host's setQuestion with the item and flag captured at construction, so
 * the question is set at the moment it is run.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

class TikuShowTask implements Runnable {
    final MathGrammarFillTrainFragment host;
    final Tikuable tikuable;
    final boolean flag;

    TikuShowTask(MathGrammarFillTrainFragment fragment, Tikuable tikuable1, boolean fg) {
        host = fragment;
        tikuable = tikuable1;
        flag = fg;
    }

    @Override
    public void run() {
        host.setQuestion(tikuable, flag);
    }
}
