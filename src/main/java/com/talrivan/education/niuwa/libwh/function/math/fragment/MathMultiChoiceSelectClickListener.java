/*
 * Toggles a tapped chip's choice in or out of MathMultiChoiceTrainFragment.selectedChoices,
 * checking membership by object identity through containsChoice, then calls renderQuestion so a
 * new adapter redraws every chip colour. New picks are appended, so buildUserAnswer lists them in
 * tap order.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.tiku.ChoiceTiku;

class MathMultiChoiceSelectClickListener implements View.OnClickListener {
    final MathMultiChoiceFlowAdapter adapter;

    MathMultiChoiceSelectClickListener(MathMultiChoiceFlowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ChoiceTiku choiceTiku = (ChoiceTiku) v.getTag();
        if (adapter.fragment.containsChoice(choiceTiku)) {
            adapter.fragment.removeChoice(choiceTiku);
        } else {
            adapter.fragment.selectedChoices.add(choiceTiku);
        }
        adapter.fragment.renderQuestion();
    }
}
