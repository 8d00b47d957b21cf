/*
 * Blank-tap callback for the multi-choice fill fragment. It writes selectedIndex and
 * selectedChoices on the fragment, then has renderQuestion redraw from that shared state.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.Callback;

/**
 * Tap handler for a blank in the question text: it makes the tapped blank the selected one and
 * empties any answer already placed there.
 */
class MultiChoiceBlankTapCallback implements Callback<SpannableBean> {

    final MultiChoiceFillFragment fragment;

    MultiChoiceBlankTapCallback(MultiChoiceFillFragment englishmultichoicefilltrainfragment) {
        fragment = englishmultichoicefilltrainfragment;
    }

    @Override
    public void execute(SpannableBean spannablebean) {
        // The span index is used directly as an index into selectedChoices, so it must lie within
        // that array or the next line throws.
        fragment.selectedIndex = spannablebean.getIndex();
        // tapping a filled blank clears its chosen answer
        if (fragment.selectedChoices[fragment.selectedIndex] != null) {
            fragment.selectedChoices[fragment.selectedIndex] = null;

        }
        // Re-render after the change so the cleared blank and the new selection both show.
        fragment.renderQuestion();
    }
}
