/*
 * Tap callback that compares the tapped span's index with the fragment's currentIndex and, on a
 * match, calls syncInputText. Taps on other blanks are ignored here.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.Callback;

/**
 * Acts only when the tapped blank is already current. It then syncs the input text with that
 * blank.
 */
class MultiFillCurrentBlankTapCallback implements Callback<SpannableBean> {

    final EnglishMultiFillTrainFragment fragment;

    MultiFillCurrentBlankTapCallback(EnglishMultiFillTrainFragment englishmultifilltrainfragment) {
        fragment = englishmultifilltrainfragment;
    }

    @Override
    public void execute(SpannableBean spannablebean) {
        // currentIndex is only read in this class, never changed.
        if (spannablebean.getIndex() == fragment.currentIndex) {
            fragment.syncInputText();
        }
    }
}
