/*
 * Confirm handler for the book filter popup: it commits the chosen books as active filters on the
 * shared handler, then reloads the list.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

class BookConfirmListener implements View.OnClickListener {
    final BookTabClickListener owner;

    BookConfirmListener(BookTabClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.adapter.getData().applyFilters();
        owner.adapter.getData().refresh();
    }
}
