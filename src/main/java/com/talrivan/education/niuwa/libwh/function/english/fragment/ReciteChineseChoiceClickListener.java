/*
 * Click listener shared by the options of a Chinese-meaning choice question. It keeps the
 * fragment's selection, selectedAnswer and feedback in step, and reports through answerListener
 * only when the pick counts as correct.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.view.View;

import com.selnedor.android.util.AudioUtil;
import com.lorvavik.util.CommonUtil;

/**
 * Marks the tapped option, records the first pick for each question and plays success or failure
 * feedback.
 */
class ReciteChineseChoiceClickListener implements View.OnClickListener {
    final ReciteChoiceChineseFragment fragment;

    ReciteChineseChoiceClickListener(ReciteChoiceChineseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.clearSelection();
        v.setSelected(true);

        // With no listener, the option is only marked; no answer is stored and no sound plays.
        if(fragment.answerListener != null){
            String selectAnswer = fragment.getSelectedTag();
            // Only the first pick is kept, so a later correct tap still reports the first answer.
            if(CommonUtil.isEmptyObject(fragment.selectedAnswer)) {
                // Example: the correct answer is C and the user taps A, then C. selectedAnswer
                // becomes A and stays A, so the second tap reports A.
                fragment.selectedAnswer = selectAnswer;
            }
            // When the answer is not one of A to D, any tap counts as correct and reports the
            // stored answer.
            if (!"A".equals(CommonUtil.nullToEmpty(fragment.correctAnswer).toUpperCase())
                    && !"B".equals(CommonUtil.nullToEmpty(fragment.correctAnswer).toUpperCase())
                    && !"C".equals(CommonUtil.nullToEmpty(fragment.correctAnswer).toUpperCase())
                    && !"D".equals(CommonUtil.nullToEmpty(fragment.correctAnswer).toUpperCase())) {
                // Example: with a null correctAnswer, nullToEmpty gives an empty string, so this
                // branch runs and sets both values to null. The equals check below then fails, and
                // every tap is treated as wrong.
                fragment.selectedAnswer = fragment.correctAnswer;
                selectAnswer = fragment.correctAnswer;
            }
            // The comparison is case-sensitive, so a lowercase answer key never matches a tag.
            if (selectAnswer != null && selectAnswer.equals(fragment.correctAnswer)) {
                // Songs attached to the recite bean replace the plain success sound when present.
                if(fragment.reciteBean != null && !CommonUtil.isEmptyObject(fragment.reciteBean.ex_songList())){
                    fragment.audioView.setSongs(fragment.reciteBean.ex_songList());
                }else {
                    AudioUtil.getInstance().playTeachSuccessSound();
                }
                // Reports the first recorded pick, which can differ from the current one.
                fragment.answerListener.onValue(fragment.selectedAnswer);
            } else {
                // A wrong tap shakes the option and plays the failure sound but reports nothing,
                // so the user can try again.
                fragment.shakeView(v);
                AudioUtil.getInstance().playTeachFailureSound();
            }
        }
    }
}
