package com.talrivan.education.niuwa.libwh.function.english;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;

/**
 * Runs once the exam fragment is ready for a teacher-wrong replay. The start time is handed to the
 * next-button listener.
 */
class EnglishVOAListenTrainActivity$3 implements Callback<BaseFragment> {
    final EnglishVOAListenTrainActivity this$0;
    final Tikuable val$bean;
    final Table_question_wrong val$table;

    EnglishVOAListenTrainActivity$3(EnglishVOAListenTrainActivity activity, Tikuable tikuable,
            Table_question_wrong tableQuestionWrong) {
        this$0 = activity;
        val$bean = tikuable;
        val$table = tableQuestionWrong;
    }

    @Override
    public void execute(BaseFragment baseFragment) {
        long beginTime = System.currentTimeMillis();
        this$0.examHolder.adjustContentBounds();
        this$0.examHolder.clearRootBackground();
        // The exam fragment is passed true here, the same as in the normal exam flow.
        this$0.examHolder.getFragment().showQuestion(val$bean, true);
        this$0.examHolder.getNextView().setOnClickListener(new VoaListenTimedClickListener(this, beginTime));
    }
}
