/*
 * Records each expand or collapse of a book's course panel in the row's expandStates under the
 * book key, which ExpandRestoreTask later reads. It also swaps the action button text between a
 * collapse label and the start-learning label.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.widget.TextView;

import com.selnedor.android.library.expandablelayout.ExpandableLayout;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;

class ExpandToggleListener implements ExpandableLayout.OnExpandListener {
    final EnglishGrammarLearnAxisItemRow owner;
    final Table_english_grammar_vocabulary_book book;
    final TextView label;

    ExpandToggleListener(EnglishGrammarLearnAxisItemRow owner, Table_english_grammar_vocabulary_book book, TextView label) {
        this.owner = owner;
        this.book = book;
        this.label = label;
    }

    @Override
    public void onExpand(boolean expand) {
        owner.expandStates.put(owner.buildBookKey(book), expand);
        if (expand) {
            label.setText("收起");
        } else {
            // Collapsing restores the text that bindItemViews shows for downloadState 3, the only
            // state in which DownloadClickListener toggles the panel.
            label.setText("开始学习");
        }
    }
}
