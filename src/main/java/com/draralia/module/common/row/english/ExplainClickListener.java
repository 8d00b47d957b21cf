/*
 * Handles a tap on a recite row in its default mode. It logs the tap with the word, plays the
 * word's voice through the row's audio view and opens a dialog that shows the explanation HTML
 * from recite.icibaBean(). The callback styles the text view that the dialog hands back: 16 sp,
 * dark grey, left-aligned, with extra line spacing.
 */
package com.draralia.module.common.row.english;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.SimpleStringDialog;

class ExplainClickListener implements View.OnClickListener {
    final ReciteBookAdapter adapter;

    final Table_user_recite recite;

    final ReciteBookAdapter.ReciteViewHolder holder;

    ExplainClickListener(ReciteBookAdapter adapter ,Table_user_recite recite ,ReciteBookAdapter.ReciteViewHolder holder){
        this.adapter = adapter;
        this.recite = recite;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("<br/>" + "root查看:" + recite.getName());
        // Playback takes both a voice path and a voice URL from the same bean.
        holder.audioView.playWithName(recite.icibaBean().toVoicePath(), recite.icibaBean().voiceUrl());
        SimpleStringDialog d = SimpleStringDialog.create(recite.icibaBean().toHtml());
        d.setCallback(new Callback<TextView>() {
            @Override
            public void execute(TextView textView) {
                textView.setTextSize(16);
                textView.setTextColor(Color.parseColor("#404040"));
                textView.setGravity(Gravity.LEFT);
                // The first argument is extra spacing per line in pixels, converted from 5 dp; the
                // multiplier 1.0 keeps the normal line height.
                textView.setLineSpacing(DensityUtils.dpToPx(5), 1.0f);
            }
        });
        d.show(adapter.getFragmentManagerOrDefault(), null);
    }
}
