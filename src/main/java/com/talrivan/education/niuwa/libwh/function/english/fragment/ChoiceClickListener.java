/*
 * Handles a tap on one choice chip in the multi-choice fill exercise by placing that choice in the
 * blank the fragment's cursor points at, advancing the cursor and redrawing the question text.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.tiku.ChoiceTiku;

class ChoiceClickListener implements View.OnClickListener {
    final ChoiceFlowAdapter adapter;

    ChoiceClickListener(ChoiceFlowAdapter choiceFlowAdapter) {
        adapter = choiceFlowAdapter;
    }

    @Override
    public void onClick(View view) {
        ChoiceTiku tiku = (ChoiceTiku) view.getTag();
        tiku.setResult(tiku.getAnwser());
        // Any blank whose stored result is this same answer string is emptied first, so a
        // re-tapped choice moves instead of appearing twice.
        adapter.fragment.removeSelection(tiku.getAnwser());
        adapter.fragment.selectedChoices[adapter.fragment.selectedIndex] = tiku;
        adapter.fragment.selectedIndex++;
        // Clamps the cursor to the last blank: with 3 blanks, filling index 2 gives 3, which is
        // pulled back to 2, so later taps keep overwriting the last blank.
        adapter.fragment.selectedIndex = adapter.fragment.selectedIndex > adapter.fragment.selectedChoices.length - 1 ? adapter.fragment.selectedChoices.length - 1 : adapter.fragment.selectedIndex;
        adapter.fragment.renderQuestion();
    }
}
