/*
 * Handles a tap on a format chip by showing its text through ErrorDisplayUtils; concatenating with
 * "" turns a null word into the text "null".
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;

class SpeakWordClickListener implements View.OnClickListener {

    final WordFlowAdapter adapter;
    final String word;

    SpeakWordClickListener(WordFlowAdapter adapter, String word) {
        this.adapter = adapter;
        this.word = word;
    }

    @Override
    public void onClick(View v) {
        onFormatClicked();
    }

            private  void onFormatClicked() {
                ErrorDisplayUtils.show("" + word);
            }

}
