/*
 * Click handler for highlighted terms that shows their text through ErrorDisplayUtils.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;

class ShowTextClickListener implements View.OnClickListener {
    final TermAdapter adapter;
    final String text;

    ShowTextClickListener(TermAdapter adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        // Concatenating with "" turns a null text into the string "null" instead of passing null.
        ErrorDisplayUtils.show("" + text);
    }
}
