/*
 * Ready callback for replaying a wrong question in the listening holder. It notes the start time,
 * clears the holder's root background and shows the question at the stored index. It then hides
 * the next view and installs a VoaListenResultCallback that carries this callback and the start
 * time.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;

/**
 * Runs once the listening fragment is ready for a teacher-wrong replay. It shows the question and
 * starts timing the answer.
 */
class VoaListenReplayCallback implements Callback<BaseFragment> {
    /**
     * VoaListenResultCallback reaches these fields through its parent reference, and
     * VoaListenReplayNextCallback uses parent.activity to call goNext.
     */
    final EnglishVOAListenTrainActivity activity;
    final Tikuable bean;
    final int index;
    final Table_question_wrong table;

    VoaListenReplayCallback(EnglishVOAListenTrainActivity activity, Tikuable tikuable, int index,
            Table_question_wrong tableQuestionWrong) {
        this.activity = activity;
        this.bean = tikuable;
        this.index = index;
        this.table = tableQuestionWrong;
    }

    @Override
    public void execute(BaseFragment baseFragment) {
        // The time is taken before the view is set up, so the elapsed time measured by the result
        // callback includes that setup.
        long beginTime = System.currentTimeMillis();
        // Unlike the exam and intensive replays, the content bounds are not adjusted here; only
        // the background is cleared.
        activity.listenHolder.clearRootBackground();
        activity.listenHolder.getFragment().showQuestion(bean, index);
        // The next button is hidden, so the answer callback alone moves the practice forward.
        activity.listenHolder.getNextView().setVisibility(View.GONE);
        activity.listenHolder.getFragment().setAnswerCallback(new VoaListenResultCallback(this, beginTime));
    }
}
