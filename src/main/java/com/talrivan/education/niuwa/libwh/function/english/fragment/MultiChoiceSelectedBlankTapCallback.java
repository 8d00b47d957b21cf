/*
 * Reads the fragment's selectedIndex, which it never changes. A match with the tapped span's index
 * is the only way this handler calls showChoicesFlow.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.Callback;

/**
 * Second tap handler. It opens the choice list only when the tapped blank is already the selected
 * one.
 */
class MultiChoiceSelectedBlankTapCallback implements Callback<SpannableBean> {

    final MultiChoiceFillFragment fragment;

    MultiChoiceSelectedBlankTapCallback(MultiChoiceFillFragment englishmultichoicefilltrainfragment) {
        fragment = englishmultichoicefilltrainfragment;
    }

    @Override
    public void execute(SpannableBean spannablebean) {
        // A tap on some other blank does nothing here.
        if (spannablebean.getIndex() == fragment.selectedIndex) {
            // Called on every tap of the selected blank, even if that blank already holds a
            // choice.
            fragment.showChoicesFlow();
        }
    }
}
