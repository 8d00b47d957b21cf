/*
 * Toggles a choice tag in the fragment's fixed-size selectedChoices slots, then re-renders the
 * question. Tapping a selected option clears it and moves currentIndex to the freed slot. Tapping
 * a new option fills the current slot and advances, clamped to the last slot.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.tiku.ChoiceTiku;

class TagClickListener implements View.OnClickListener {
    final ChoiceTagAdapter adapter;

    TagClickListener(ChoiceTagAdapter adapter) { this.adapter = adapter; }

    @Override
    public void onClick(View v) {
        ChoiceTiku tiku = (ChoiceTiku) v.getTag();
        tiku.setResult(tiku.getAnwser());
        if (this.adapter.outer.isAnswerSelected(tiku.getAnwser())) {
            int index = this.adapter.outer.clearSelectionAt(tiku.getAnwser());
            // A negative index from clearSelectionAt leaves currentIndex unchanged.
            if (index >= 0) {
                this.adapter.outer.currentIndex = index;
            }
        } else {
            this.adapter.outer.clearSelectionAt(tiku.getAnwser());
            this.adapter.outer.selectedChoices[this.adapter.outer.currentIndex] = tiku;
            this.adapter.outer.currentIndex++;
            // With three slots, a pick at index 2 advances currentIndex to 3, which is clamped
            // back to 2, so later picks overwrite the last slot.
            if (this.adapter.outer.currentIndex > this.adapter.outer.selectedChoices.length - 1) {
                this.adapter.outer.currentIndex = this.adapter.outer.selectedChoices.length - 1;
            }
        }
        this.adapter.outer.renderQuestion();
    }
}
