/*
 * Selection callback for the treasure box row. It stores the chosen treasure on the row and
 * updates the marks across all treasure groups. It then refreshes the page the pager shows and
 * passes the treasure on to the callback held as the row's data.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.TreasureBean;

/**
 * Selection callback: records the chosen treasure, redraws the marks and forwards the choice to
 * the row's data callback.
 */
class TreasureSelectCallback implements Callback<TreasureBean> {
    /**
     * The row owns the selection, the groups, the pages and the data callback used here. Its
     * getData() must return a Callback, or the cast throws ClassCastException, and pages must have
     * an entry for every pager position.
     */
    final TreasureBoxRow owner;

    TreasureSelectCallback(final TreasureBoxRow owner) {
        this.owner = owner;
    }

    @Override
    public void execute(TreasureBean treasure) {
        this.owner.selectedTreasure = treasure;
        // Selection state must be updated before refresh so the current page draws the new mark.
        this.owner.markSelected(this.owner.treasureGroups);
        // Only the visible page is refreshed; other pages pick up the selection when they are
        // bound again.
        this.owner.pages.get(this.owner.pager.getCurrentItem()).refresh();
        ((Callback) this.owner.getData()).execute(treasure);
    }
}
