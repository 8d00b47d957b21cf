/*
 * Handles a tap on an answer option in VoaChoiceTrainFragment: it marks only that view as
 * selected, records the first chosen key, and checks the key against the fragment's anwser. A
 * wrong key shakes the view and plays the failure sound. A right key loads the extra song list,
 * plays the success sound and reports the stored selection to answerCallback.
 */
package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import android.view.View;

import com.selnedor.android.util.AudioUtil;
import com.lorvavik.util.CommonUtil;

class AnswerClickListener implements View.OnClickListener {
    final VoaChoiceTrainFragment fragment;

    AnswerClickListener(VoaChoiceTrainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View inputItemView) {
        // Clearing first keeps at most one option selected before selectedView is replaced.
        this.fragment.clearSelection();
        inputItemView.setSelected(true);
        this.fragment.selectedView = inputItemView;
        if (this.fragment.answerCallback != null) {
            String selectedKey = this.fragment.getSelectedKey();
            // selected is filled only while empty, so the first pick is the one reported later,
            // unless the anwser override below replaces it.
            if (CommonUtil.isEmptyObject(this.fragment.selected)) {
                this.fragment.selected = selectedKey;
            }
            // Answers that are not a choice letter count as answered with the correct answer
            if (!"A".equals(CommonUtil.nullToEmpty(this.fragment.anwser).toUpperCase()) && !"B".equals(CommonUtil.nullToEmpty(this.fragment.anwser).toUpperCase()) && !"C".equals(CommonUtil.nullToEmpty(this.fragment.anwser).toUpperCase()) && !"D".equals(CommonUtil.nullToEmpty(this.fragment.anwser).toUpperCase())) {
                selectedKey = this.fragment.anwser;
                this.fragment.selected = selectedKey;
            }
            if (selectedKey == null || !selectedKey.equals(this.fragment.anwser)) {
                this.fragment.shakeView(inputItemView);
                AudioUtil.getInstance().playTeachFailureSound();
                return;
            }
            if (!(this.fragment.tikuable == null || CommonUtil.isEmptyObject(this.fragment.tikuable.ex_songList()))) {
                this.fragment.audioView.setSongs(this.fragment.tikuable.ex_songList());
            }
            AudioUtil.getInstance().playTeachSuccessSound();
            this.fragment.answerCallback.onValue(this.fragment.selected);
        }
    }
}
