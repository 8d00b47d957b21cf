/*
 * On a tap on a character cell, opens a ChineseWordPreviewDialog for the captured word through the
 * adapter's fragment manager. It then stops the cell's audio playback.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.education.niuwa.libwh.dialog.ChineseWordPreviewDialog;

class ShengziWordClickListener implements View.OnClickListener {
    /**
     * The adapter, word and holder are captured when the cell is bound; a recycled cell gets a new
     * listener.
     */
    final ChineseShengziPreviewRow.ShengziWordAdapter adapter;
    final ChineseWord word;
    final ChineseShengziPreviewRow.ShengziWordAdapter.ShengziViewHolder holder;

    ShengziWordClickListener(ChineseShengziPreviewRow.ShengziWordAdapter adapter, ChineseWord word,
                             ChineseShengziPreviewRow.ShengziWordAdapter.ShengziViewHolder holder) {
        this.adapter = adapter;
        this.word = word;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ChineseWordPreviewDialog dialog = new ChineseWordPreviewDialog();
        dialog.setChineseWord(word);
        dialog.show(adapter.getFragmentManager(), null);
        holder.audioView.stopPlayback();
    }
}
