/*
 * Moves the owning TreasureBoxRow's pager forward one page with smooth scrolling; updateArrows
 * hides this button on the last page.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.view.View;

class TreasureBoxNextListener implements View.OnClickListener {
    private final TreasureBoxRow owner;

    TreasureBoxNextListener(TreasureBoxRow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.pager.setCurrentItem(owner.pager.getCurrentItem()+1,true);
    }
}
