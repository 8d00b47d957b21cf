package com.talrivan.education.niuwa.libwh.function.english;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;

/**
 * Runs once the intensive fragment is ready for a teacher-wrong replay. Its next button, not an
 * answer callback, ends the question.
 */
class EnglishVOAListenTrainActivity$2 implements Callback<BaseFragment> {
    final EnglishVOAListenTrainActivity this$0;
    final Tikuable val$bean;
    final int val$index;
    final Table_question_wrong val$table;

    EnglishVOAListenTrainActivity$2(EnglishVOAListenTrainActivity activity, Tikuable tikuable, int index,
            Table_question_wrong tableQuestionWrong) {
        this$0 = activity;
        val$bean = tikuable;
        val$index = index;
        val$table = tableQuestionWrong;
    }

    @Override
    public void execute(BaseFragment baseFragment) {
        // The return value is discarded, so no start time is kept for this type.
        System.currentTimeMillis();
        // show and clear run before showQuestion, so any earlier content is gone before the new
        // question loads.
        this$0.intensiveHolder.adjustContentBounds();
        this$0.intensiveHolder.clearRootBackground();
        this$0.intensiveHolder.getFragment().showQuestion(val$bean, val$index);
        this$0.intensiveHolder.getNextView().setOnClickListener(new VoaListenNextClickListener(this));
    }
}
