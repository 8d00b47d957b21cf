/*
 * Handles a tap on one of the four options of MultipleChoiceTrainFragment by marking that view
 * alone as selected and, when an answer callback is set, judging the tapped key against the
 * fragment's answer. A right pick loads the question's ex_songList into the audio view when
 * present, plays the success sound and reports through the callback. A wrong pick shakes the view
 * and plays the failure sound.
 */
package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import android.view.View;

import com.selnedor.android.util.AudioUtil;
import com.lorvavik.util.CommonUtil;

class ChoiceClickListener implements View.OnClickListener {
    final MultipleChoiceTrainFragment fragment;

    ChoiceClickListener(MultipleChoiceTrainFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        this.fragment.clearSelection();
        view.setSelected(true);
        this.fragment.selectedView = view;
        if(this.fragment.answerCallback != null) {
            String userAnwser = this.fragment.getSelectedKey();
            // Only the first pick after showQuestion resets selected is kept. With answer C,
            // tapping B then C shakes on B and reports B on the C tap.
            if(CommonUtil.isEmptyObject(this.fragment.selected)) {
                this.fragment.selected = userAnwser;
            }

            // An answer outside A–D, such as AB, is copied into both the pick and selected, so any
            // tap counts as right.
            if(!"A".equals(CommonUtil.nullToEmpty(this.fragment.anwser).toUpperCase()) && !"B".equals(CommonUtil.nullToEmpty(this.fragment.anwser).toUpperCase()) && !"C".equals(CommonUtil.nullToEmpty(this.fragment.anwser).toUpperCase()) && !"D".equals(CommonUtil.nullToEmpty(this.fragment.anwser).toUpperCase())) {
                this.fragment.selected = this.fragment.anwser;
                userAnwser = this.fragment.anwser;
            }

            // The check is an exact, case-sensitive match between the tag and anwser.
            if(userAnwser != null && userAnwser.equals(this.fragment.anwser)) {
                if(this.fragment.tikuable != null && !CommonUtil.isEmptyObject(this.fragment.tikuable.ex_songList())) {
                    this.fragment.audioView.setSongs(this.fragment.tikuable.ex_songList());
                }

                AudioUtil.getInstance().playTeachSuccessSound();
                this.fragment.answerCallback.onValue(this.fragment.selected);
            } else {
                this.fragment.shakeView(view);
                AudioUtil.getInstance().playTeachFailureSound();
            }
        }

    }
}
