/*
 * Handles taps on the answer options of ReciteChoiceTrainFragment and keeps all of its state in
 * that fragment's fields. The tapped option becomes the only selected one, and its tag is compared
 * with correctAnswer. On a match it plays the bean's ex_songList, or the success sound, and then
 * reports to answerListener. On a miss it shakes the option and plays the failure sound, and the
 * question stays open for another tap.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.view.View;

import com.selnedor.android.util.AudioUtil;
import com.lorvavik.util.CommonUtil;

/**
 * Same rules as ReciteChineseChoiceClickListener: the first pick is recorded, and an answer outside A to D
 * accepts any tap.
 */
class ChoiceTrainClickListener implements View.OnClickListener {
    final ReciteChoiceTrainFragment fragment;

    ChoiceTrainClickListener(ReciteChoiceTrainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clearing first leaves only the tapped option selected, so getSelectedTag returns its
        // tag.
        fragment.clearSelection();
        v.setSelected(true);

        // Without a listener, a tap only moves the highlight.
        if(fragment.answerListener != null){
            String selectAnswer = fragment.getSelectedTag();
            if(CommonUtil.isEmptyObject(fragment.selectedAnswer)) {
                fragment.selectedAnswer = selectAnswer;
            }
            if (!"A".equals(CommonUtil.nullToEmpty(fragment.correctAnswer).toUpperCase())
                    && !"B".equals(CommonUtil.nullToEmpty(fragment.correctAnswer).toUpperCase())
                    && !"C".equals(CommonUtil.nullToEmpty(fragment.correctAnswer).toUpperCase())
                    && !"D".equals(CommonUtil.nullToEmpty(fragment.correctAnswer).toUpperCase())) {
                fragment.selectedAnswer = fragment.correctAnswer;
                selectAnswer = fragment.correctAnswer;
            }
            if (selectAnswer != null && selectAnswer.equals(fragment.correctAnswer)) {
                if(fragment.reciteBean != null && !CommonUtil.isEmptyObject(fragment.reciteBean.ex_songList())){
                    fragment.audioView.setSongs(fragment.reciteBean.ex_songList());
                }else {
                    AudioUtil.getInstance().playTeachSuccessSound();
                }
                // This reports the first pick, so tapping B wrongly and then the correct C reports
                // B.
                fragment.answerListener.onValue(fragment.selectedAnswer);
            } else {
                fragment.shakeView(v);
                AudioUtil.getInstance().playTeachFailureSound();
            }
        }
    }
}
