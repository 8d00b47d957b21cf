/*
 * Runs when the replay holder's intensive fragment is ready. It fits and clears the holder's
 * content, shows the stored wrong question at its original index, then wires the holder's next
 * view to a listener that gets this callback and the start time.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;

class VoaIntensiveReplayCallback implements Callback<BaseFragment> {
    final EnglishVOAListenTrainActivity activity;
    final Tikuable bean;
    /**
     * Position i from isWrongNodeHandled, passed to showQuestion.
     */
    final int index;
    final Table_question_wrong table;

    VoaIntensiveReplayCallback(EnglishVOAListenTrainActivity activity, Tikuable tikuable, int index,
            Table_question_wrong tableQuestionWrong) {
        this.activity = activity;
        this.bean = tikuable;
        this.index = index;
        this.table = tableQuestionWrong;
    }

    @Override
    public void execute(BaseFragment baseFragment) {
        // Taken before the question is drawn and handed to the next-click listener along with this
        // callback.
        long beginTime = System.currentTimeMillis();
        activity.intensiveHolder.adjustContentBounds();
        activity.intensiveHolder.clearRootBackground();
        activity.intensiveHolder.getFragment().showQuestion(bean, index);
        activity.intensiveHolder.getNextView().setOnClickListener(new VoaListenNextClickListener(this, beginTime));
    }
}
