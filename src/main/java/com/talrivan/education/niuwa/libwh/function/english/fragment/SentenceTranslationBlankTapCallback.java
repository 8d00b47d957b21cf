/*
 * Blank-tap callback for the sentence-translation fill fragment. It shares currentIndex and
 * selectedChoices with that fragment, and renderQuestion draws the question from them after each
 * tap.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.Callback;

/**
 * Makes the tapped blank the selected one and removes any answer in it, so that blank can be
 * answered again.
 */
class SentenceTranslationBlankTapCallback implements Callback<SpannableBean> {

    final EnglishSentenceTranslationMultiChoiceFillTrainFragment fragment;

    SentenceTranslationBlankTapCallback(EnglishSentenceTranslationMultiChoiceFillTrainFragment englishsentencetranslationmultichoicefilltrainfragment) {
        fragment = englishsentencetranslationmultichoicefilltrainfragment;
    }

    @Override
    public void execute(SpannableBean spannablebean) {
        // The span index is used as an array index as it is, so it must stay within
        // selectedChoices.
        fragment.currentIndex = spannablebean.getIndex();
        // Example: tapping blank 2 when selectedChoices[2] holds a choice sets currentIndex to 2
        // and that slot to null. An empty slot is only selected.
        if (fragment.selectedChoices[fragment.currentIndex] != null) {
            fragment.selectedChoices[fragment.currentIndex] = null;

        }
        // Redraw so the emptied blank shows.
        fragment.renderQuestion();
    }
}
