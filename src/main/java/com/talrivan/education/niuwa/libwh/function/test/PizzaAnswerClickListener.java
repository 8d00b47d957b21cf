/*
 * Handler for PizzaDragFragment's next button that compares the basket counts "left|right" with
 * the question's answer. A match plays the success sound and reports; a mismatch shakes both
 * baskets and plays the failure sound.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;
import com.selnedor.android.library.anim.AnimationHelper;
import com.selnedor.android.util.AudioUtil;
import com.lorvavik.util.CommonUtil;

class PizzaAnswerClickListener implements View.OnClickListener {
    final PizzaDragFragment fragment;


    PizzaAnswerClickListener(PizzaDragFragment pizzadragfragment) {
        super();
        fragment = pizzadragfragment;
    }

    public void onClick(View v) {
        if (fragment.answerListener != null) {
            String ans = fragment.getAnswerString();
            // userAnswer keeps the first attempt since the last bindQuestion, so after "7|1" and
            // then "7|3" the listener gets "7|1".
            if (CommonUtil.isEmptyObject(fragment.userAnswer)) {
                fragment.userAnswer = ans;
            }
            //判断答案是否正确
            if (ans != null && ans.equals(fragment.question.getAnwser())) {
                AudioUtil.getInstance().playTeachSuccessSound();
                fragment.answerListener.onValue(fragment.userAnswer);
            } else {
                AnimationHelper.shake(fragment.answerLayout1);
                AnimationHelper.shake(fragment.answerLayout2);
                AudioUtil.getInstance().playTeachFailureSound();
            }
        }
    }
}
