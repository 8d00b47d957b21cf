/*
 * Click handler that loads the bound question's song list into its row's audio view when the row
 * is tapped; TikuOverviewRow attaches it only to rows of its audio-bearing question types.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

class AudioClickListener implements View.OnClickListener {
    final TikuOverviewRow outerRow;
    final TikuOverviewRow.TikuViewHolder holder;
    final Tikuable t;

    AudioClickListener(TikuOverviewRow outerRow, TikuOverviewRow.TikuViewHolder holder, Tikuable t) {
        this.outerRow = outerRow;
        this.holder = holder;
        this.t = t;
    }

    @Override
    public void onClick(View v) {
        holder.audioView.setSongs(t.songList());
    }
}
