/*
 * Check-button handler for the two-part train question. It reads the current answer text, keeps it
 * in userAnswer while that is still empty, and compares the current text with the question's
 * answer. A match plays the success sound and reports the kept first try. Otherwise it splits the
 * text on a bar, shakes each of the first two areas whose part differs, and plays the failure
 * sound. Nothing happens when no answer callback is set.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;
import com.selnedor.android.library.anim.AnimationHelper;
import com.selnedor.android.util.AudioUtil;
import com.lorvavik.util.CommonUtil;

/**
 * Checks the answer. The first try for a question is stored in userAnswer, and later tries do not
 * replace it.
 */
class MathTrain2AnswerCheckListener implements View.OnClickListener {
    MathTrain2AnswerCheckListener(MathTrainFragment2 fragment) {
        this.fragment = fragment;
    }

    final MathTrainFragment2 fragment;

    @Override
    public final void onClick(View view) {
        if(fragment.answerCallback !=null) {
            String secondAnswer = fragment.getAnswerText();
            if(CommonUtil.isEmptyObject(fragment.userAnswer)) {
                fragment.userAnswer = secondAnswer;
            }

            // A correct answer reports the first attempt, not the current one.
            if(secondAnswer !=null && secondAnswer.equals(fragment.question.getAnwser())) {
                AudioUtil.getInstance().playTeachSuccessSound();
                fragment.answerCallback.onValue(fragment.userAnswer);
            }else{
                String[] answers = fragment.question.answers();
                // The pattern [|] matches a literal bar, since a bare | would be regex
                // alternation; for example, "3|5" gives "3" and "5".
                String[] array = secondAnswer.split("[|]");
                if(answers != null) {
                    for(int i = 0; i < answers.length; i++) {
                        // Only the first two fields are checked. A wrong area is marked, and an
                        // area that is right is left unmarked.
                        if(i == 0 && array.length > 0) {
                            if(array[i] == null || !array[i].equals(answers[i])) {
                                AnimationHelper.shake(fragment.question1Flow);
                            }
                        }else if(i == 1 && array.length > 1) {
                            if(array[i] == null || !array[i].equals(answers[i])) {
                                AnimationHelper.shake(fragment.question2Flow);
                            }
                        }
                    }
                }
                AudioUtil.getInstance().playTeachFailureSound();
            }
        }
    }
}
