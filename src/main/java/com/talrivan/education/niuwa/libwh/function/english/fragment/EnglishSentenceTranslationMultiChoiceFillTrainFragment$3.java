/*
 * Callback that reacts to a SpannableBean by showing the owning fragment's choices flow, but only
 * when the bean's index matches the fragment's currentIndex.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.Callback;

class EnglishSentenceTranslationMultiChoiceFillTrainFragment$3 implements Callback<SpannableBean> {

    final EnglishSentenceTranslationMultiChoiceFillTrainFragment fragment;

    EnglishSentenceTranslationMultiChoiceFillTrainFragment$3(EnglishSentenceTranslationMultiChoiceFillTrainFragment englishsentencetranslationmultichoicefilltrainfragment) {
        fragment = englishsentencetranslationmultichoicefilltrainfragment;
    }

    @Override
    public void execute(SpannableBean spannablebean) {
        // A bean whose index differs from currentIndex is ignored, so choices appear only for the
        // question now on display.
        if (spannablebean.getIndex() == fragment.currentIndex) {
            fragment.showChoicesFlow();
        }
    }
}
