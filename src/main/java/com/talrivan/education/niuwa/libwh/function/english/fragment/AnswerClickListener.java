/*
 * Handles a tap on one answer option of a ReciteChoiceTrainFragment. It marks the tapped view as
 * selected, records the first answer chosen and grades the pick against the owner's correctAnswer.
 * A correct pick plays the word's songs, or a success sound when it has none, and reports the
 * recorded answer through answerListener. A wrong pick shakes the view and plays a failure sound.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.view.View;
import android.widget.TextView;

import com.selnedor.android.util.AudioUtil;
import com.lorvavik.util.CommonUtil;

class AnswerClickListener implements View.OnClickListener {

    final ReciteChoiceTrainFragment owner;

    AnswerClickListener(ReciteChoiceTrainFragment f) {
        this.owner = f;
    }

    @Override
    public void onClick(View v) {
        owner.clearSelection();
        v.setSelected(true);
        // The tapped view is stored on the owner as hintView, and this happens even when no
        // answerListener is set.
        owner.hintView = (TextView) v;
        if (owner.answerListener != null) {
            String a = owner.getSelectedTag();
            // selectedAnswer is filled only while it is empty, so after a wrong first tap the
            // value reported on a later correct tap is still that first choice.
            if (CommonUtil.isEmptyObject(owner.selectedAnswer)) {
                owner.selectedAnswer = a;
            }
            // answer is not a letter choice: any selection counts as correct
            if (!"A".equals(CommonUtil.nullToEmpty(owner.correctAnswer).toUpperCase())
                    && !"B".equals(CommonUtil.nullToEmpty(owner.correctAnswer).toUpperCase())
                    && !"C".equals(CommonUtil.nullToEmpty(owner.correctAnswer).toUpperCase())
                    && !"D".equals(CommonUtil.nullToEmpty(owner.correctAnswer).toUpperCase())) {
                // For example, correctAnswer "apple" makes both values "apple", so the check below
                // passes. A null correctAnswer becomes "" for the letter test, which makes a null,
                // and the null check below then sends it to the failure branch.
                owner.selectedAnswer = owner.correctAnswer;
                a = owner.correctAnswer;
            }
            if (a != null && a.equals(owner.correctAnswer)) {
                if (owner.reciteBean != null && !CommonUtil.isEmptyObject(owner.reciteBean.ex_songList())) {
                    owner.audioView.setSongs(owner.reciteBean.ex_songList());
                } else {
                    AudioUtil.getInstance().playTeachSuccessSound();
                }
                // Reports selectedAnswer rather than a, so a first wrong letter is what the
                // listener receives.
                owner.answerListener.onValue(owner.selectedAnswer);
            } else {
                owner.shakeView(v);
                AudioUtil.getInstance().playTeachFailureSound();
            }
        }
    }
}
