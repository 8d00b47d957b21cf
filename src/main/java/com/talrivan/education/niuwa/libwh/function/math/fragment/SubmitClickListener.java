/*
 * Submit handler for MathTrainFragment4. It checks the count of pictures in the answer area
 * against the question's answer. On a match it plays a success sound and reports; otherwise it
 * shakes the answer area and plays a failure sound.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;
import com.selnedor.android.library.anim.AnimationHelper;
import com.selnedor.android.util.AudioUtil;
import com.lorvavik.util.CommonUtil;

class SubmitClickListener implements View.OnClickListener {
    final MathTrainFragment4 owner;

    SubmitClickListener(MathTrainFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            String answer = owner.collectAnswer();
            // Only the first submitted answer is reported
            if (CommonUtil.isEmptyObject(owner.userAnswer)) {
                owner.userAnswer = answer;
            }

            // The listener gets the first recorded answer, not the current one: submitting "3"
            // wrongly and then "5" correctly reports "3".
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
