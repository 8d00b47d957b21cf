/*
 * Runs on the main thread after getView and reopens a book's course panel when expandStates
 * records it as expanded. A false or missing entry leaves the layout as it is, so this task never
 * collapses a panel.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import com.selnedor.android.library.expandablelayout.ExpandableLayout;

class ExpandRestoreTask implements Runnable {
    final EnglishGrammarLearnAxisItemRow owner;
    final String key;
    final ExpandableLayout layout;

    ExpandRestoreTask(EnglishGrammarLearnAxisItemRow owner, String key, ExpandableLayout layout) {
        this.owner = owner;
        this.key = key;
        this.layout = layout;
    }

    @Override
    public void run() {
        Boolean expand = owner.expandStates.get(key);
        if (expand != null && expand) {
            layout.setExpand(true);
        }
    }
}
