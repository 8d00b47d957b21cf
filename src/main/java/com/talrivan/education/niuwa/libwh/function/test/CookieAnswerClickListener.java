/*
 * Handler for CookieAnswerFragment's next button that checks the typed "a|b" string against the
 * question's answer. A match plays the success sound and reports; a mismatch shakes both inputs
 * and plays the failure sound.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;
import com.selnedor.android.library.anim.AnimationHelper;
import com.selnedor.android.util.AudioUtil;
import com.lorvavik.util.CommonUtil;

class CookieAnswerClickListener implements View.OnClickListener {
    final CookieAnswerFragment fragment;

    CookieAnswerClickListener(CookieAnswerFragment cookieanswerfragment) {
        super();
        fragment = cookieanswerfragment;
    }

    public void onClick(View v) {
        if (fragment.answerListener != null) {
            String ans = fragment.getAnswerString();
            // Only the first attempt is kept: after a wrong "7|5" and then a right "7|3", onValue
            // receives "7|5".
            if (CommonUtil.isEmptyObject(fragment.userAnswer)) {
                fragment.userAnswer = ans;
            }
            //判断答案是否正确
            if (ans != null && ans.equals(fragment.question.getAnwser())) {
                AudioUtil.getInstance().playTeachSuccessSound();
                fragment.answerListener.onValue(fragment.userAnswer);
            } else {
                AnimationHelper.shake(fragment.answerInput1);
                AnimationHelper.shake(fragment.answerInput2);
                AudioUtil.getInstance().playTeachFailureSound();
            }
        }
    }
}
