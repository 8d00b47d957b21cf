/*
 * Callback used by a book row to tell its listener that the list data changed; the listener is
 * read from the row each time the callback runs, not when it is constructed.
 */
package com.talrivan.education.niuwa.function.english.row;

import com.lorvavik.util.Callback;

/**
 * Callback that only asks the owning row's listener to refresh. The passed object is ignored.
 */
class EnglishBookRefreshCallback implements Callback {
    final EnglishNormalRow owner;

    EnglishBookRefreshCallback(final EnglishNormalRow owner) {
        this.owner = owner;
    }

    @Override
    public void execute(final Object bookObj) {
        // The listener is optional, so there is nothing to notify when it is null.
        if (owner.listener != null) {
            owner.listener.notifyDataSetChanged();
        }
    }
}
