/*
 * Callback that ignores its argument and tells the owning fragment's adapter to reload.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.lorvavik.util.Callback;

class EnglishVOAMultiChoiceTrainFragment$1 implements Callback {

    final EnglishVOAMultiChoiceTrainFragment fragment;

    EnglishVOAMultiChoiceTrainFragment$1(EnglishVOAMultiChoiceTrainFragment englishvoamultichoicetrainfragment) {
        fragment = englishvoamultichoicetrainfragment;
    }

    @Override
    public void execute(Object obj) {
        // The passed object is unused, so any call, whatever its value, triggers the same reload.
        fragment.adapter.reload();
    }
}
