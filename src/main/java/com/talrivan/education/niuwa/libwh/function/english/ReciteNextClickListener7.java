package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

class ReciteNextClickListener7 implements View.OnClickListener {
    final EnglishReciteTrainActivity$7 outer;
    ReciteNextClickListener7(EnglishReciteTrainActivity$7 outer) { this.outer = outer; }

    @Override
    public void onClick(View v) {
        // Goes to the next recite item through the activity's shared handler.
        outer.activity.onNextPressed();
    }
}
