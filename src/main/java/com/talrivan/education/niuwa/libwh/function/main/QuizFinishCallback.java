/*
 * Action for next() after the last item. It reports the final answer, then ends the quiz with the
 * time since mStart.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.util.Callback;

class QuizFinishCallback implements Callback<String>
{
    final BaseCocosTrainActivity activity;
    QuizFinishCallback( BaseCocosTrainActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void execute(String analyze)
    {
        // mIsFinish blocks repeat calls. It is reset when onQuestionFinish returns true, so a
        // later call can still finish the quiz.
        if(!activity.mIsFinish) {
            activity.mIsFinish = true;
            if(activity.mCurrentWord != null && activity.onQuestionFinish(activity.mCurrentWord, analyze, System.currentTimeMillis() - activity.mQuestionStart, true)) {
                activity.mIsFinish = false;
                return;
            }

            activity.onQuizFinish(System.currentTimeMillis() - activity.mStart);
        }
    }
}
