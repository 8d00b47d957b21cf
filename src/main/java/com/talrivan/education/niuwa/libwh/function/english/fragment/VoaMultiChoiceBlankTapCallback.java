/*
 * Blank-tap callback for the VOA multi-choice fragment. It writes currentIndex and selectedChoices
 * on the fragment, then asks renderQuestion to redraw.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.Callback;

/**
 * Selects the tapped blank and clears its answer before the question is redrawn. The span index
 * has to be a valid index into selectedChoices.
 */
class VoaMultiChoiceBlankTapCallback implements Callback<SpannableBean> {

    final EnglishVOAMultiChoiceTrainFragment fragment;

    VoaMultiChoiceBlankTapCallback(EnglishVOAMultiChoiceTrainFragment englishvoamultichoicetrainfragment) {
        fragment = englishvoamultichoicetrainfragment;
    }

    @Override
    public void execute(SpannableBean spannablebean) {
        fragment.currentIndex = spannablebean.getIndex();
        if (fragment.selectedChoices[fragment.currentIndex] != null) {
            fragment.selectedChoices[fragment.currentIndex] = null;

        }
        // The redraw runs on every tap, whether or not an answer was cleared, so the new current
        // blank always shows.
        fragment.renderQuestion();
    }
}
