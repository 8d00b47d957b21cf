/*
 * Runnable that repeats MathChoiceFragment.showQuestion with the same arguments; showQuestion
 * posts it 100 ms later while the view or host is missing, so the call keeps retrying until it can
 * render.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

class ChoiceRetryTask implements Runnable {
    ChoiceRetryTask(MathChoiceFragment mathChoiceFragment, Tikuable tikuable, int i, int i1){
        fragment = mathChoiceFragment;
        this.tikuable = tikuable;
        tikuType = i;
        index = i1;
    }

    final MathChoiceFragment fragment;

    final Tikuable tikuable;

    final int tikuType;

    final int index;

    @Override
    public void run() {
        fragment.showQuestion(tikuable, tikuType, index);
    }
}
