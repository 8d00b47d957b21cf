/*
 * Click handler that starts audio playback on the audio view of the WrongQuestionRow holder it was
 * built with.
 */
package com.draralia.module.common.row;

import android.view.View;

class RowClickListener implements View.OnClickListener {
    final WrongQuestionRow owner;
    final WrongQuestionRow.WrongQuestionHolder holder;

    RowClickListener(WrongQuestionRow owner, WrongQuestionRow.WrongQuestionHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.audioView.startPlayer();
    }

}
