/*
 * Opens an explanation dialog for one card word. It stops the card's audio, renders the word
 * through the adapter's buildExplanationHtml, attaches a CardExplainCallback and shows the dialog
 * on the row's fragment manager.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.draralia.module.common.dialog.SimpleStringDialog;

class CardExplainClickListener implements View.OnClickListener {

    final ChinesePreviewCardRow.CardWordAdapter adapter;
    final ChinesePreviewCardRow.CardWordAdapter.CardWordHolder holder;
    final ChineseWord word;

    CardExplainClickListener(ChinesePreviewCardRow.CardWordAdapter adapter,
                             ChinesePreviewCardRow.CardWordAdapter.CardWordHolder holder,
                             ChineseWord word) {
        this.adapter = adapter;
        this.holder = holder;
        this.word = word;
    }

    @Override
    public void onClick(View v) {
        // Playback stops before the dialog is built, so the card's audio does not keep running
        // underneath it.
        holder.audioView.stopPlayback();
        SimpleStringDialog dialog = SimpleStringDialog.create(adapter.buildExplanationHtml(word));
        dialog.setCallback(new CardExplainCallback(this));
        dialog.show(adapter.row.getFragmentManagerOrDefault(), null);
    }
}
