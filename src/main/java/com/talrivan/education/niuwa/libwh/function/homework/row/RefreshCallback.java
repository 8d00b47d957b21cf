/*
 * Redraws a row after an action finishes by refreshing the action's item into its holder; the
 * Boolean result is ignored.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import com.lorvavik.util.Callback;

class RefreshCallback implements Callback<Boolean> {

    final RefreshAction outer;

    RefreshCallback(final RefreshAction p) {
        outer = p;
    }

    @Override
    public void execute(final Boolean param) {
        outer.row.refreshItem(outer.item, outer.holder);
    }
}
