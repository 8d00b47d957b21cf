/*
 * Ready callback for replaying a wrong question in the exam holder. It notes the start time,
 * adjusts the holder's content bounds, clears its root background and shows the question. It then
 * binds the next view to a VoaListenTimedClickListener that carries this callback and the start
 * time.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;

/**
 * Runs once the exam fragment is ready for a teacher-wrong replay. The start time is handed to the
 * next-button listener.
 */
class VoaExamReplayCallback implements Callback<BaseFragment> {
    final EnglishVOAListenTrainActivity activity;
    final Tikuable bean;
    final Table_question_wrong table;

    VoaExamReplayCallback(EnglishVOAListenTrainActivity activity, Tikuable tikuable,
            Table_question_wrong tableQuestionWrong) {
        this.activity = activity;
        this.bean = tikuable;
        this.table = tableQuestionWrong;
    }

    @Override
    public void execute(BaseFragment baseFragment) {
        // Taken before the holder is adjusted, so the time measured from it includes that setup.
        long beginTime = System.currentTimeMillis();
        activity.examHolder.adjustContentBounds();
        activity.examHolder.clearRootBackground();
        // The exam fragment is passed true here, the same as in the normal exam flow.
        activity.examHolder.getFragment().showQuestion(bean, true);
        // Here a click on next, not an answer callback, ends the question.
        activity.examHolder.getNextView().setOnClickListener(new VoaListenTimedClickListener(this, beginTime));
    }
}
