/*
 * Ignores the Boolean it receives and opens the recite pre-training through
 * HomeworkItemRow.openRecitePreTrain for the listener's row, item and view holder.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import com.lorvavik.util.Callback;

class RecitePreTrainCallback implements Callback<Boolean> {

    final RecitePlanClickListener owner;

    RecitePreTrainCallback(RecitePlanClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void execute(Boolean param) {
        HomeworkItemRow.openRecitePreTrain(owner.row, owner.item, owner.viewHolder);
    }
}
