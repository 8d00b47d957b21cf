/*
 * Checks the learner's answer when the next button is clicked: the number of items in the answer
 * flow, as text, is compared with the question's answer; a match plays the success sound and
 * reports the answer, a mismatch shakes the answer area and plays the failure sound.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

import com.selnedor.android.library.anim.AnimationHelper;
import com.selnedor.android.util.AudioUtil;
import com.lorvavik.util.CommonUtil;

class AnswerCheckListener implements View.OnClickListener {
    final MathTrainFragment owner;

    AnswerCheckListener(MathTrainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks do nothing, not even the sounds.
        if (owner.listener != null) {
            String answer = owner.getAnswerCount();
            // userAnswer is set only while empty, and loadQuestion clears it, so onValue reports
            // the first count checked for this question, even when a later check is the one that
            // matches.
            if (CommonUtil.isEmptyObject(owner.userAnswer)) {
                owner.userAnswer = answer;
            }
            if (answer != null && answer.equals(owner.question.getAnwser())) {
                AudioUtil.getInstance().playTeachSuccessSound();
                owner.listener.onValue(owner.userAnswer);
            } else {
                AnimationHelper.shake(owner.answerFlow);
                AudioUtil.getInstance().playTeachFailureSound();
            }
        }
    }
}
