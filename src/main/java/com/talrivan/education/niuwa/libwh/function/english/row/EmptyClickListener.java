/*
 * Click listener holding an EnglishGrammarLearnAxisItemRow; its onClick has an empty body, so
 * clicks on the view it is set on do nothing.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final EnglishGrammarLearnAxisItemRow row;

    EmptyClickListener(EnglishGrammarLearnAxisItemRow englishGrammarLearnAxisItemRow) {
        this.row = englishGrammarLearnAxisItemRow;
    }

    @Override
    public void onClick(View view) {
    }
}
