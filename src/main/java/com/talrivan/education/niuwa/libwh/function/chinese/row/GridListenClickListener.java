/*
 * Opens a dialog with the word's toHtml() output when a grid cell is tapped. It attaches a
 * CizuListenCallback and shows the dialog on the adapter's fragment manager.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.draralia.module.common.dialog.SimpleStringDialog;

class GridListenClickListener implements View.OnClickListener {
    final ChinesePreviewGridRow.GridWordAdapter adapter;
    final ChinesePreviewGridRow.GridWordAdapter.GridWordHolder holder;
    final ChineseWord word;

    GridListenClickListener(ChinesePreviewGridRow.GridWordAdapter adapter,
                            ChinesePreviewGridRow.GridWordAdapter.GridWordHolder holder,
                            ChineseWord word) {
        this.adapter = adapter;
        this.holder = holder;
        this.word = word;
    }

    @Override
    public void onClick(View v) {
        // Playback is stopped both before the dialog is created and again after show() returns, so
        // the cell's audio stays off around the dialog.
        holder.audioView.stopPlayback();
        SimpleStringDialog dialog = SimpleStringDialog.create(word.toHtml());
        dialog.setCallback(new CizuListenCallback(this));
        dialog.show(adapter.getFragmentManager(), null);
        holder.audioView.stopPlayback();
    }
}
