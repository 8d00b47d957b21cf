/*
 * Ready callback for replaying a stored wrong entry of local type 1 from isWrongNodeHandled. When
 * questionFragment is ready it records the start time, attaches the holder, recolors its root
 * view, and shows the question with the setting's voice value. It hides the holder's next view and
 * installs a QuestionRetryAnswerListener built from this callback and the start time;
 * ResumeCallback later reaches the activity through it to call goNext.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import android.graphics.Color;
import android.view.View;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;

class QuestionRetryReadyCallback implements Callback<BaseFragment> {
    final Math502TikuTrainActivity activity;
    final Tikuable bean;
    /**
     * The position in the wrong list passed to isWrongNodeHandled, given to showQuestion where
     * onQuestionShown passes the item's own index.
     */
    final int index;
    final Table_question_wrong table;

    QuestionRetryReadyCallback(Math502TikuTrainActivity activity, Tikuable bean, int index,
            Table_question_wrong table) {
        this.activity = activity;
        this.bean = bean;
        this.index = index;
        this.table = table;
    }

    @Override
    public void execute(BaseFragment createdFragment) {
        long startTime = System.currentTimeMillis();
        activity.questionFragment.attachFragment();
        activity.questionFragment.getRootView().setBackgroundColor(Color.parseColor("#031b51"));
        activity.questionFragment.getFragment().showQuestion(bean, index, activity.getSetting().getVoice());
        activity.questionFragment.getNextView().setVisibility(View.GONE);
        activity.questionFragment.getFragment().setListener(new QuestionRetryAnswerListener(this, startTime));
    }
}
