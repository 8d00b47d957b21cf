/*
 * Shows the inner text of a "@@...@" candidate key in a message through ErrorDisplayUtils when
 * that key is tapped.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.fragment;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;

class WordSpeakClickListener implements View.OnClickListener {
    final FlowLayoutAdapter owner;
    final String w;

    WordSpeakClickListener(FlowLayoutAdapter owner, String w) {
        this.owner = owner;
        this.w = w;
    }

    @Override
    public void onClick(View view) {
        ErrorDisplayUtils.show("" + this.w);
    }
}
