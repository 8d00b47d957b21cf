/*
 * Ready callback for replaying a wrong question in the sentence-train holder. When the fragment is
 * ready, it notes the start time and shows the question at the stored index with the setting's
 * voice option. It then hides the holder's next view and installs an IrregularVerbResultCallback
 * that carries this callback and the start time.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;

/**
 * Runs once the multiple-choice holder is ready: it shows the wrong question using the setting's
 * voice option and waits for the answer.
 */
class IrregularVerbChoiceReplayCallback implements Callback<BaseFragment> {
    /**
     * The fields are set once at construction; the result callback reaches them through its parent
     * reference, as IrregularVerbResultNextCallback does with parent.activity.
     */
    final IrregularVerbTrainActivity activity;
    final Tikuable bean;
    final int index;
    final Table_question_wrong table;

    IrregularVerbChoiceReplayCallback(IrregularVerbTrainActivity activity, Tikuable tikuable, int index,
            Table_question_wrong tableQuestionWrong) {
        this.activity = activity;
        this.bean = tikuable;
        this.index = index;
        this.table = tableQuestionWrong;
    }

    @Override
    public void execute(BaseFragment baseFragment) {
        // Taken before showQuestion, so the elapsed time worked out from it includes the time
        // spent showing the question.
        long startTime = System.currentTimeMillis();
        activity.sentenceTrainFragment.getFragment().showQuestion(bean, index, activity.getSetting().getVoice());
        // The holder's own next view is hidden, so moving on happens only through the answer
        // callback.
        activity.sentenceTrainFragment.getNextView().setVisibility(View.GONE);
        activity.sentenceTrainFragment.getFragment().setAnswerCallback(new IrregularVerbResultCallback(this, startTime));
    }
}
