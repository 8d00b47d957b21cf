/*
 * Ready callback that prepares the tiku-train holder for reviewing a wrong question. It takes a
 * timestamp, attaches the fragment, tints the title bar and loads the question with the flag true.
 * It then sets the holder's Next view to a listener that saves the answer text and advances.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import android.graphics.Color;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;

/**
 * Wrong-review setup for type 550 without getA. The title bar stays visible but is tinted.
 */
class TikuTrainWrongReadyCallback implements Callback<BaseFragment> {
    /**
     * Reached by the Next listener through its parent reference, so they must match the question
     * on screen.
     */
    final Math550TikuTrainActivity activity;
    final Tikuable tikuable;
    final Table_question_wrong wrong;

    TikuTrainWrongReadyCallback(Math550TikuTrainActivity activity, Tikuable tikuable, Table_question_wrong wrong) {
        this.activity = activity;
        this.tikuable = tikuable;
        this.wrong = wrong;
    }

    @Override
    public void execute(BaseFragment baseFragment) {
        // Timing starts at readiness. This Next view belongs to the holder itself, not to its
        // fragment.
        long time = System.currentTimeMillis();
        activity.tikuTrainHolder.attachFragment();
        // Color.parseColor takes the #RRGGBB form used here; a malformed string would throw
        // IllegalArgumentException.
        activity.tikuTrainHolder.getTitleBar().setBackgroundColor(Color.parseColor("#031b51"));
        // Loads the question into the attached fragment. The captured wrong record is not used.
        activity.tikuTrainHolder.getFragment().loadQuestion(tikuable, true);
        activity.tikuTrainHolder.getNextView().setOnClickListener(new TikuTrainWrongAnswerClickListener(this, time));
    }
}
