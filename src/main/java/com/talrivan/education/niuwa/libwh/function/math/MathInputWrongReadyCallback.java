/*
 * Sets up the review of a wrong answer in the math-input holder once its fragment is ready. It
 * captures a start time, attaches the fragment, tints the title bar and binds the question. It
 * then makes the holder's next view save and advance through MathInputWrongAnswerClickListener.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import android.graphics.Color;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;

/**
 * Wrong-review setup for type 551 in mode "1" from getB. The title bar stays visible but is
 * tinted.
 */
class MathInputWrongReadyCallback implements Callback<BaseFragment> {
    final Math550TikuTrainActivity activity;
    final Tikuable tikuable;
    /**
     * Not read here; MathInputWrongAnswerClickListener passes it to saveAnswer through
     * parent.wrong.
     */
    final Table_question_wrong wrong;

    MathInputWrongReadyCallback(Math550TikuTrainActivity activity, Tikuable tikuable, Table_question_wrong wrong) {
        this.activity = activity;
        this.tikuable = tikuable;
        this.wrong = wrong;
    }

    @Override
    public void execute(BaseFragment baseFragment) {
        // Timing starts at readiness. This Next view belongs to the holder, not to its fragment.
        long time = System.currentTimeMillis();
        activity.mathInputHolder.attachFragment();
        // Color.parseColor turns the hex string into an int colour, and it throws
        // IllegalArgumentException for a string it cannot parse.
        activity.mathInputHolder.getTitleBar().setBackgroundColor(Color.parseColor("#031b51"));
        // Binds the question to the attached input fragment. The captured wrong record is unused.
        activity.mathInputHolder.getFragment().bindTiku(tikuable, true);
        // The listener gets the time taken before attachFragment, so set-up time counts toward the
        // recorded answer time.
        activity.mathInputHolder.getNextView().setOnClickListener(new MathInputWrongAnswerClickListener(this, time));
    }
}
