/*
 * Toggles a choice chip in MathMultiChoiceFillTrainFragment. A tap on a choice already placed in a
 * blank clears that blank and moves the cursor to it. Otherwise the choice goes into the blank at
 * the cursor and the cursor advances, stopping at the last blank. The fragment is redrawn either
 * way.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.tiku.ChoiceTiku;

class ChoiceTagClickListener implements View.OnClickListener {
    final MathMultiChoiceFillFlowAdapter adapter;

    ChoiceTagClickListener(MathMultiChoiceFillFlowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ChoiceTiku choiceTiku = (ChoiceTiku) view.getTag();
        // Setting the result to the choice's own key marks it as picked; hasSelected and
        // removeSelectedIndex find slots by this result.
        choiceTiku.setResult(choiceTiku.getAnwser());

        if (adapter.fragment.hasSelected(choiceTiku.getAnwser())) {
            int index = adapter.fragment.removeSelectedIndex(choiceTiku.getAnwser());

            if (index >= 0) {
                adapter.fragment.currentIndex = index;
            }

        } else {
            adapter.fragment.removeSelectedIndex(choiceTiku.getAnwser());
            adapter.fragment.selectedChoices[adapter.fragment.currentIndex] = choiceTiku;
            adapter.fragment.currentIndex++;
            // Example: with three blanks and the cursor at 2, filling moves it to 3, which is
            // clamped back to 2, so the next pick replaces the last blank.
            if (adapter.fragment.currentIndex > adapter.fragment.selectedChoices.length - 1) {
                adapter.fragment.currentIndex = adapter.fragment.selectedChoices.length - 1;
            }
        }

        adapter.fragment.renderQuestion();
    }
}
