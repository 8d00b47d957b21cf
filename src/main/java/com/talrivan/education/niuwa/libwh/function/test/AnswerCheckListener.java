/*
 * Click handler that compares the host fragment's current answer with the question's stored
 * answer. On a match it plays the success sound and passes the user's first recorded answer to the
 * host's answer listener. On a mismatch it shakes both answer layouts and plays the failure sound.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;
import com.selnedor.android.library.anim.AnimationHelper;
import com.selnedor.android.util.AudioUtil;
import com.lorvavik.util.CommonUtil;

class AnswerCheckListener implements View.OnClickListener {
  final MathSumMeanFragment host;

  AnswerCheckListener(MathSumMeanFragment host) {
    this.host = host;
  }

  @Override
  public void onClick(View v) {
    // Without a listener the click does nothing at all: no check, no sound and no shake.
    if (null == host.answerListener) {
      return;
    }
    String answer = host.getAnswerCounts();
    // Only the first attempt is stored, because a non-empty userAnswer is never overwritten. The
    // listener therefore receives that first attempt even when a later attempt is the one that
    // matched.
    if (CommonUtil.isEmptyObject(host.userAnswer)) {
      host.userAnswer = answer;
    }
    boolean isCorrect = answer != null && answer.equals(host.question.getAnwser());
    if (isCorrect) {
      AudioUtil.getInstance().playTeachSuccessSound();
      host.answerListener.onValue(host.userAnswer);
    } else {
      AnimationHelper.shake(host.answerLayout1);
      AnimationHelper.shake(host.answerLayout2);

      AudioUtil.getInstance().playTeachFailureSound();

    }
  }
}
