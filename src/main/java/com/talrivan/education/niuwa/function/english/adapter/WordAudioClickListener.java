/*
 * Plays a word's voice file when its row is clicked, using the path from word.as().toVoicePath(),
 * computed at click time, and the audio view of the holder the row was bound with.
 */
package com.talrivan.education.niuwa.function.english.adapter;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_dict_book_unit_words;

class WordAudioClickListener implements View.OnClickListener {
    final WordListAdapter adapter;
    final WordListAdapter.WordViewHolder holder;
    final Table_dict_book_unit_words word;

    WordAudioClickListener(WordListAdapter adapter, WordListAdapter.WordViewHolder holder, Table_dict_book_unit_words word) {
        this.adapter = adapter;
        this.holder = holder;
        this.word = word;
    }

    @Override
    public void onClick(View v) {
        holder.audioView.playPath(word.as().toVoicePath());
    }
}
