/*
 * Starts the choice-and-fill training from the grammar pre-training screen, with the activity as
 * caller and request code 153. It passes the activity's tikuable and setting as they are at the
 * moment of the tap.
 */
package com.talrivan.education.niuwa.function.english;

import android.view.View;

import com.talrivan.education.niuwa.libwh.function.english.EnglishChoiceAndFillTrainActivity;

class GrammarStartTrainClickListener implements View.OnClickListener {
    final EnglishGrammarPreTrainActivity activity;

    GrammarStartTrainClickListener(EnglishGrammarPreTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EnglishChoiceAndFillTrainActivity.startTrain(this.activity.tikuable, this.activity.setting, this.activity,
                153);
    }
}
