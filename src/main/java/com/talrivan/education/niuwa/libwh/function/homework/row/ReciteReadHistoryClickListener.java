/*
 * Keeps only the row and reads its context at click time. The history activity then starts for the
 * key built by TrainHelper.KeyBuilder.recitReadKey().
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.education.niuwa.libwh.function.plan.PigaiHistoryListActivity;

/**
 * Opens the history list for the read-aloud key, starting at offset 0.
 */
class ReciteReadHistoryClickListener implements View.OnClickListener
{
    final HomeworkItemRow holder;
    ReciteReadHistoryClickListener( HomeworkItemRow row)
    {
        holder = row;
    }

    @Override
    public void onClick( View view )
    {
        PigaiHistoryListActivity.start( TrainHelper.KeyBuilder.recitReadKey(), holder.getContext(), 0);
    }
}
