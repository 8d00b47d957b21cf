/*
 * Records each expand or collapse in the adapter's unit status map, so ChineseUnitExpandRunnable
 * can restore it.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import com.selnedor.android.library.expandablelayout.ExpandableLayout;

class ChineseUnitExpandListener implements ExpandableLayout.OnExpandListener {
    final ChineseUnitRow2 row;
    final ChineseUnitRow2.ViewHolder holder;

    ChineseUnitExpandListener(ChineseUnitRow2 chineseUnitRow2, ChineseUnitRow2.ViewHolder viewHolder) {
        this.row = chineseUnitRow2;
        this.holder = viewHolder;
    }

    @Override
    public void onExpand(boolean expanded) {
        this.row.adapter.getUnitStatusMap().put(this.holder.unit, expanded);
    }
}
