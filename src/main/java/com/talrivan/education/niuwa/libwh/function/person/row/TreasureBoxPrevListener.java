/*
 * Moves the owning TreasureBoxRow's pager back one page with smooth scrolling; updateArrows hides
 * this button on the first page.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.view.View;

class TreasureBoxPrevListener implements View.OnClickListener {
    private final TreasureBoxRow owner;

    TreasureBoxPrevListener(TreasureBoxRow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.pager.setCurrentItem(owner.pager.getCurrentItem() - 1, true);
    }
}
