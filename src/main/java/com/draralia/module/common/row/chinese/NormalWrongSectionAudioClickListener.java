/*
 * Row click handler set when a wrong question has a valid voice path; it starts the player of the
 * holder's audio view, which getView already loaded through playPath.
 */
package com.draralia.module.common.row.chinese;

import android.view.View;

class NormalWrongSectionAudioClickListener implements View.OnClickListener {
    final NormalWrongSectionItemRow owner;
    final NormalWrongSectionItemRow.ViewHolder holder;

    NormalWrongSectionAudioClickListener(NormalWrongSectionItemRow normalwrongsectionitemrow, NormalWrongSectionItemRow.ViewHolder viewholder) {
        super();
        owner = normalwrongsectionitemrow;
        holder = viewholder;
    }

    @Override
    public void onClick(View view) {
        holder.audioView.startPlayer();
    }
}
