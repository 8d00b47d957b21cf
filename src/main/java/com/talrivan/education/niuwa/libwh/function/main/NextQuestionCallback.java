/*
 * Action for next() while more items remain. It reports the current answer and its duration, then
 * shows the next item unless onQuestionFinish returns true; with no current item it advances
 * directly.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.util.Callback;

class NextQuestionCallback implements Callback<String>
{
    final BaseCocosTrainActivity activity;
    NextQuestionCallback( BaseCocosTrainActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void execute(String analyze)
    {
        if(activity.mCurrentWord == null || !activity.onQuestionFinish(activity.mCurrentWord, analyze, System.currentTimeMillis() - activity.mQuestionStart, false)) {
            activity.showNext();
        }
    }
}
