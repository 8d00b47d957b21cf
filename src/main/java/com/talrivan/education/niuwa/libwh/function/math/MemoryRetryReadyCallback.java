/*
 * Ready callback for replaying a stored wrong entry of local type 14 from isWrongNodeHandled. When
 * the fragment is ready it records the start time, attaches the activity's memoryFragment holder,
 * recolors its root view and loads the question. It then wires the holder's next view to a
 * MemoryRetryClickListener, which gets this callback, and through it the activity, question and
 * wrong-table row, together with the start time.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import android.graphics.Color;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;

class MemoryRetryReadyCallback implements Callback<BaseFragment> {
    final Math502TikuTrainActivity activity;
    final Tikuable bean;
    final Table_question_wrong table;

    MemoryRetryReadyCallback(Math502TikuTrainActivity activity, Tikuable bean, Table_question_wrong table) {
        this.activity = activity;
        this.bean = bean;
        this.table = table;
    }

    @Override
    public void execute(BaseFragment createdFragment) {
        long startTime = System.currentTimeMillis();
        activity.memoryFragment.attachFragment();
        activity.memoryFragment.getRootView().setBackgroundColor(Color.parseColor("#031b51"));
        activity.memoryFragment.getFragment().loadQuestion(bean, true);
        activity.memoryFragment.getNextView().setOnClickListener(new MemoryRetryClickListener(this, startTime));
    }
}
