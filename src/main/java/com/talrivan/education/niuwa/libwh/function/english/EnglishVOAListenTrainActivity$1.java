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
class EnglishVOAListenTrainActivity$1 implements Callback<BaseFragment> {
    final EnglishVOAListenTrainActivity this$0;
    final Tikuable val$bean;
    final int val$index;
    final Table_question_wrong val$table;

    EnglishVOAListenTrainActivity$1(EnglishVOAListenTrainActivity activity, Tikuable tikuable, int index,
            Table_question_wrong tableQuestionWrong) {
        this$0 = activity;
        val$bean = tikuable;
        val$index = index;
        val$table = tableQuestionWrong;
    }

    @Override
    public void execute(BaseFragment baseFragment) {
        // The time is taken before the view is set up, so the elapsed time measured by the result
        // callback includes that setup.
        long beginTime = System.currentTimeMillis();
        this$0.listenHolder.clearRootBackground();
        this$0.listenHolder.getFragment().showQuestion(val$bean, val$index);
        // The next button is hidden, so the answer callback alone moves the practice forward.
        this$0.listenHolder.getNextView().setVisibility(View.GONE);
        this$0.listenHolder.getFragment().setAnswerCallback(new VoaListenResultCallback(this, beginTime));
    }
}
