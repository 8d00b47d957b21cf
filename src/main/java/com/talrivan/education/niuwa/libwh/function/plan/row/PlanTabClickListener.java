/*
 * Tab click handler that moves the pager in the owning PlanTabPagerAdapter's holder to the page at
 * the tab's fixed index.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.view.View;

class PlanTabClickListener implements View.OnClickListener {
    final PlanTitleAdapter owner;
    final int index;

    PlanTabClickListener(PlanTitleAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        owner.owner.holder.pager.setCurrentItem(index);
    }
}
