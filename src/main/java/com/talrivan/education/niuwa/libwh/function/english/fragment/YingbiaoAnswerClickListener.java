/*
 * Click listener for the four phonetic-symbol answer options. It maps the clicked layout to its
 * text view, keeps the first pick in userAnswer and compares the pick with correctAnswer. A wrong
 * pick marks the option and queries result songs without a report. A right pick shows either
 * AnswerCorrectDialog or the result dialog, and their callbacks handle the report.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.view.View;

import com.selnedor.android.util.AudioUtil;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CollectionUtils;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.dialog.BaseDialogFragment;
import com.draralia.module.common.handler.ReciteResultHandler;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.dialog.AnswerCorrectDialog;

import java.util.List;

/**
 * Marks the tapped option as selected and gives feedback; a correct answer eventually reports
 * userAnswer through answerListener.
 */
class YingbiaoAnswerClickListener implements View.OnClickListener {
    final EnglishYingbiaoTrainFragment fragment;

    YingbiaoAnswerClickListener(EnglishYingbiaoTrainFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View v) {
        // Stays null when v is none of the four layouts, and the background changes below are then
        // skipped.
        View tv = null;
        this.fragment.resetOptions();
        if (v == this.fragment.answerLayout1) {
            this.fragment.answerText1.setSelected(true);
            tv = this.fragment.answerText1;
        } else if (v == this.fragment.answerLayout2) {
            this.fragment.answerText2.setSelected(true);
            tv = this.fragment.answerText2;
        } else if (v == this.fragment.answerLayout3) {
            this.fragment.answerText3.setSelected(true);
            tv = this.fragment.answerText3;
        } else if (v == this.fragment.answerLayout4) {
            this.fragment.answerText4.setSelected(true);
            tv = this.fragment.answerText4;
        }
        // Without a listener, the option is only marked; no answer is stored and no feedback is
        // given.
        if (this.fragment.answerListener != null) {
            String answer = this.fragment.getSelectedAnswer();
            // Only the first pick per question is kept, so a later correct retry still reports the
            // original wrong answer.
            if (CommonUtil.isEmptyObject(this.fragment.userAnswer)) {
                this.fragment.userAnswer = answer;
            }
            // When the correct answer is not a letter A to D (case-insensitive), any tap counts as
            // correct and the correct answer is reported.
            if (!("A".equals(CommonUtil.nullToEmpty(this.fragment.correctAnswer).toUpperCase()) || "B".equals(CommonUtil.nullToEmpty(this.fragment.correctAnswer).toUpperCase()) || "C".equals(CommonUtil.nullToEmpty(this.fragment.correctAnswer).toUpperCase()) || "D".equals(CommonUtil.nullToEmpty(this.fragment.correctAnswer).toUpperCase()))) {
                // Example: a null correctAnswer becomes an empty string above, so this sets answer
                // to null and the check below treats every tap as wrong.
                this.fragment.userAnswer = this.fragment.correctAnswer;
                answer = this.fragment.correctAnswer;
            }
            // A wrong pick is marked red, shaken and shown its songs, and the user may pick again.
            if (answer == null || !answer.equals(this.fragment.correctAnswer)) {
                if (tv != null) {
                    tv.setBackgroundResource(R.drawable.select_answer_circle_wrong);
                }
                EnglishYingbiaoTrainFragment.shakeView(this.fragment, v);
                // Songs are looked up by the wrong answer, and a null list becomes empty.
                ReciteResultHandler.getInstance().getActions().queryWithParams(this.fragment.getHostActivity(), this.fragment.getFragmentManager(), this.fragment.audioView, CollectionUtils.orEmptyList(this.fragment.question.songListByKeyword(answer)), false);
                // Returning here keeps userAnswer, so a later correct tap can still succeed but is
                // told apart from a first-try success.
                return;
            }
            if (tv != null) {
                tv.setBackgroundResource(R.drawable.selector_answer_circle);
            }
            // Songs for the correct answer; orEmptyList turns a null lookup into an empty list.
            List<KeyValueBean> songList = CollectionUtils.orEmptyList(this.fragment.question.songListByKeyword(answer));
            // Right on the first try shows the success dialog; right after a miss shows the result
            // and reports on dismiss.
            if (answer.equals(this.fragment.userAnswer)) {
                // Example: the correct answer is B and the user taps B first. userAnswer and
                // answer are both B, so the success sound plays and AnswerCorrectDialog gets
                // YingbiaoAnswerReportCallback.
                AudioUtil.getInstance().playTeachSuccessSound();
                AnswerCorrectDialog.newInstance(new YingbiaoAnswerReportCallback(this)).show(this.fragment.getFragmentManager(), null);
                return;
            }
            // Example: the correct answer is B and the user taps A, then B. userAnswer stays A and
            // answer is B, so the result dialog shows B's songs and DialogConfirmListener runs on
            // dismiss. The query result is cast to BaseDialogFragment to attach that listener, so
            // the action must return one.
            AudioUtil.getInstance().playTeachSuccessSound();
            ((BaseDialogFragment) ReciteResultHandler.getInstance().getActions().queryWithParams(this.fragment.getHostActivity(), this.fragment.getFragmentManager(), this.fragment.audioView, songList, true)).setDismissListener(new DialogConfirmListener(this));
        }
    }
}
