/*
 * Runnable that defers a GrammarChoiceFragment.showQuestion call. It fixes the Tikuable and both
 * index arguments when it is built and passes them unchanged whenever run() is invoked.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

class DelayedTikuCallback implements Runnable {
    final int firstIndex;
    final GrammarChoiceFragment owner;
    final int secondIndex;
    final Tikuable tikuable;

    DelayedTikuCallback(GrammarChoiceFragment owner, Tikuable tikuable, int firstIndex, int secondIndex) {
        super();
        this.owner = owner;
        this.tikuable = tikuable;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    @Override
    public void run() {
        this.owner.showQuestion(this.tikuable, this.firstIndex, this.secondIndex);
    }
}
