package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import android.view.View;

import com.selnedor.android.util.AudioUtil;
import com.lorvavik.util.CommonUtil;

/**
 * Handles a choice tap: marks the view, checks the answer and plays feedback.
 */
class AnswerClickListener implements View.OnClickListener {
    final VoaChoiceTrainFragment val$fragment2;

    AnswerClickListener(VoaChoiceTrainFragment fragment) {
        this.val$fragment2 = fragment;
    }

    @Override
    public void onClick(View inputItemView) {
        this.val$fragment2.clearSelection();
        inputItemView.setSelected(true);
        this.val$fragment2.selectedView = inputItemView;
        if (this.val$fragment2.answerCallback != null) {
            String selectedKey = this.val$fragment2.getInputText();
            // Only the first choice is stored as selectedKey; later taps leave it unchanged.
            if (CommonUtil.isEmptyObject(this.val$fragment2.selectedKey)) {
                this.val$fragment2.selectedKey = selectedKey;
            }
            // Answers that are not a choice letter count as answered with the correct answer
            if (!"A".equals(CommonUtil.nullToEmpty(this.val$fragment2.correctAnswer).toUpperCase()) && !"B".equals(CommonUtil.nullToEmpty(this.val$fragment2.correctAnswer).toUpperCase()) && !"C".equals(CommonUtil.nullToEmpty(this.val$fragment2.correctAnswer).toUpperCase()) && !"D".equals(CommonUtil.nullToEmpty(this.val$fragment2.correctAnswer).toUpperCase())) {
                VoaChoiceTrainFragment voaChoiceTrainFragment = this.val$fragment2;
                selectedKey = this.val$fragment2.correctAnswer;
                voaChoiceTrainFragment.selectedKey = selectedKey;
            }
            // A wrong or null answer shakes the view and returns before the callback, so the user
            // can try again.
            if (selectedKey == null || !selectedKey.equals(this.val$fragment2.correctAnswer)) {
                VoaChoiceTrainFragment.shakeView(this.val$fragment2, inputItemView);
                AudioUtil.getInstance().playTeachFailureSound();
                return;
            }
            // Plays the question's songs on a correct answer, if it has any.
            if (!(this.val$fragment2.question == null || CommonUtil.isEmptyObject(this.val$fragment2.question.ex_songList()))) {
                this.val$fragment2.audioView.playSongList(this.val$fragment2.question.ex_songList());
            }
            AudioUtil.getInstance().playTeachSuccessSound();
            this.val$fragment2.answerCallback.onAnswered(this.val$fragment2.selectedKey);
        }
    }
}
