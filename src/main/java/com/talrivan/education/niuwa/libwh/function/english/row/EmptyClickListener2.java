package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

/**
 * Click listener that consumes clicks on its view without doing anything.
 */
class EmptyClickListener2 implements View.OnClickListener {
    final EnglishGrammarNormalRow owner;
    EmptyClickListener2(EnglishGrammarNormalRow row) {
        this.owner = row;
    }

    @Override
    public void onClick(View view) {
    }
}
