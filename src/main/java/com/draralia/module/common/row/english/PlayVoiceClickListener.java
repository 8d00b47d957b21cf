/*
 * Plays a recite entry's pronunciation when its row is tapped in mode 1, where ReciteBookAdapter
 * puts this listener on the row in place of ExplainClickListener. The voice path and voice URL
 * both come from recite.icibaBean().
 */
package com.draralia.module.common.row.english;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;

class PlayVoiceClickListener implements View.OnClickListener {
    final ReciteBookAdapter adapter;

    final ReciteBookAdapter.ReciteViewHolder holder;

    final Table_user_recite recite;

    PlayVoiceClickListener(ReciteBookAdapter adapter ,ReciteBookAdapter.ReciteViewHolder holder ,Table_user_recite recite ){
        this.adapter = adapter;
        this.holder = holder;
        this.recite = recite;
    }

    @Override
    public void onClick(View v) {
        holder.audioView.playWithName(recite.icibaBean().toVoicePath(), recite.icibaBean().voiceUrl());
    }
}
