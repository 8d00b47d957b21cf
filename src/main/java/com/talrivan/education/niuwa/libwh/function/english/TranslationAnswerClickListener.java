package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

class TranslationAnswerClickListener implements View.OnClickListener {
    final long startTime;

    final EnglishTranslationTrainActivity$1 owner;

    TranslationAnswerClickListener(EnglishTranslationTrainActivity$1 englishTranslationTrainActivity$1, long startTime) {
        this.owner = englishTranslationTrainActivity$1;
        this.startTime = startTime;
    }

    @Override
    public void onClick(View v) {
        // Time spent is measured from when the question was shown to this tap.
        owner.this$0.submitAnswer(owner.val$table, owner.val$bean, owner.this$0.answerPanel.getInputView().getInputText(), System.currentTimeMillis() - startTime);
        owner.this$0.onAnswerSubmitted();
    }
}
