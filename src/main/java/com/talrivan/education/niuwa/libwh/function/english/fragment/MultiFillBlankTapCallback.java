/*
 * Tap callback for the multi-fill fragment. It writes currentIndex, which refreshQuestionText and
 * refreshKeyboard then read to draw the question and the keys for that blank.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.Callback;

/**
 * Tap handler that moves the current blank to the tapped index. It then redraws the question text
 * and the keyboard for that blank.
 */
class MultiFillBlankTapCallback implements Callback<SpannableBean> {

    final EnglishMultiFillTrainFragment fragment;

    MultiFillBlankTapCallback(EnglishMultiFillTrainFragment englishmultifilltrainfragment) {
        fragment = englishmultifilltrainfragment;
    }

    @Override
    public void execute(SpannableBean spannablebean) {
        // No range check is made here; the index is taken from the span as it is.
        fragment.currentIndex = spannablebean.getIndex();
        // The text is refreshed before the keyboard, and both already see the new currentIndex.
        fragment.refreshQuestionText();
        fragment.refreshKeyboard();
    }
}
