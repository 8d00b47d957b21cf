package com.talrivan.education.niuwa.libwh.function.person.row;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.TreasureBean;

/**
 * Selection callback: records the chosen treasure, redraws the marks and forwards the choice to
 * the row's data callback.
 */
class TreasureSelectCallback implements Callback<TreasureBean> {
    final TreasureBoxRow this$0;

    TreasureSelectCallback(final TreasureBoxRow this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void execute(TreasureBean treasure) {
        this.this$0.selectedTreasure = treasure;
        // Selection state must be updated before refresh so the current page draws the new mark.
        this.this$0.markSelected(this.this$0.treasureGroups);
        // Only the visible page is refreshed; other pages pick up the selection when they are
        // bound again.
        this.this$0.pages.get(this.this$0.pager.getCurrentItem()).refresh();
        ((Callback) this.this$0.getData()).execute(treasure);
    }
}
