package com.talrivan.education.niuwa.libwh.function.chinese.activity.main;

import java.util.List;

/**
 * UI action (ui thread): if detail activity still resumed,
 * updates adapter's axis row with beans.
 */
class BookDetailAxisUpdater implements Runnable {
    final BookDetailAxisLoader owner;
    final List items;

    BookDetailAxisUpdater(BookDetailAxisLoader owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        if (owner.activity.isResumed()) {
            owner.activity.adapter.getLearnAxisRow().setItems(items);
        }
    }
}
