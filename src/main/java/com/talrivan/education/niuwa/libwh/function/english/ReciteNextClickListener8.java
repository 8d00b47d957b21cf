package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

class ReciteNextClickListener8 implements View.OnClickListener {
    final EnglishReciteTrainActivity$8 outer;
    ReciteNextClickListener8(EnglishReciteTrainActivity$8 outer) { this.outer = outer; }

    @Override
    public void onClick(View v) {
        // Goes to the next recite item through the activity's shared handler.
        outer.activity.onNextPressed();
    }
}
