/*
 * Checks the answer built in a GreaterThanTenFragment when the bound view is clicked. A mismatch
 * shakes the answer area and plays the failure sound. A match plays the success sound and passes
 * the answer to the fragment's listener. Nothing happens while the fragment has no listener.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;
import com.selnedor.android.library.anim.AnimationHelper;
import com.selnedor.android.util.AudioUtil;
import com.lorvavik.util.CommonUtil;

class AnswerCheckClickListener implements View.OnClickListener {
    final GreaterThanTenFragment fragment;

    AnswerCheckClickListener(GreaterThanTenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.listener != null) {
            String userAnswer = fragment.getAnswer();
            // Only the first checked answer is kept, so a later correct retry still reports that
            // first answer to the listener.
            if (CommonUtil.isEmptyObject(fragment.selectedAnswer)) {
                fragment.selectedAnswer = userAnswer;
            }
            // A null answer counts as wrong.
            if (userAnswer == null || !userAnswer.equals(fragment.question.getAnwser())) {
                AnimationHelper.shake(fragment.answerFlow);
                AudioUtil.getInstance().playTeachFailureSound();
            } else {
                AudioUtil.getInstance().playTeachSuccessSound();
                fragment.listener.onValue(fragment.selectedAnswer);
            }
        }
    }
}
