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
            String selectedKey = this.val$fragment2.getSelectedKey();
            // Only the first choice is stored as selectedKey; later taps leave it unchanged.
            if (CommonUtil.isEmptyObject(this.val$fragment2.selected)) {
                this.val$fragment2.selected = selectedKey;
            }
            // Answers that are not a choice letter count as answered with the correct answer
            if (!"A".equals(CommonUtil.nullToEmpty(this.val$fragment2.anwser).toUpperCase()) && !"B".equals(CommonUtil.nullToEmpty(this.val$fragment2.anwser).toUpperCase()) && !"C".equals(CommonUtil.nullToEmpty(this.val$fragment2.anwser).toUpperCase()) && !"D".equals(CommonUtil.nullToEmpty(this.val$fragment2.anwser).toUpperCase())) {
                VoaChoiceTrainFragment voaChoiceTrainFragment = this.val$fragment2;
                selectedKey = this.val$fragment2.anwser;
                voaChoiceTrainFragment.selected = selectedKey;
            }
            // A wrong or null answer shakes the view and returns before the callback, so the user
            // can try again.
            if (selectedKey == null || !selectedKey.equals(this.val$fragment2.anwser)) {
                this.val$fragment2.shakeView(inputItemView);
                AudioUtil.getInstance().playTeachFailureSound();
                return;
            }
            // Plays the question's songs on a correct answer, if it has any.
            if (!(this.val$fragment2.tikuable == null || CommonUtil.isEmptyObject(this.val$fragment2.tikuable.ex_songList()))) {
                this.val$fragment2.audioView.setSongs(this.val$fragment2.tikuable.ex_songList());
            }
            AudioUtil.getInstance().playTeachSuccessSound();
            this.val$fragment2.answerCallback.onValue(this.val$fragment2.selected);
        }
    }
}
