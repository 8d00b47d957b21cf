/*
 * Handles a tap on one answer option of a choice question in fill-blank training. It leaves the
 * tapped view as the only selected option and writes its tag into the question number label and
 * the ChoiceTiku result. It then moves the activity to the next question and redraws.
 */
package com.talrivan.education.niuwa.function.english;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.tiku.ChoiceTiku;

class ChoiceOptionClickListener implements View.OnClickListener {
    final EnglishFillBlankTrainActivity activity;
    final int index;
    final ChoiceTiku choice;

    ChoiceOptionClickListener(EnglishFillBlankTrainActivity activity, int index, ChoiceTiku choice) {
        this.activity = activity;
        this.index=index;
        this.choice=choice;
    }

    @Override
    public void onClick(View view) {
        this.activity.clearChoiceSelection();
        view.setSelected(true);

        if(view.isSelected()) {
            // Example: index 2 with tag "B" shows "3. ( B )".
            this.activity.numView.setText((this.index+1)+". ( "+view.getTag()+" )");
            this.activity.numView.setTag(view.getTag());
            this.choice.setResult((String)view.getTag());
        }
        else{
            this.activity.numView.setText((this.index+1)+". (   )");
            this.activity.numView.setTag(null);
            this.choice.setResult(null);
        }
        // The index advances after every answer. With 5 choices and selectedIndex 4, this gives 5,
        // and the check below pulls it back to 4.
        this.activity.selectedIndex ++;

        if(this.activity.selectedIndex> this.activity.choices.size()-1) {
            this.activity.selectedIndex = this.activity.choices.size() - 1;
        }
        this.activity.refreshQuestion();
    }
}
