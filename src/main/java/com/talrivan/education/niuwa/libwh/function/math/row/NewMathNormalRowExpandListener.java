/*
 * Keeps a NewMathNormalRow's expandedPositions2 in step with its main section. Each callback flips
 * the position's membership, ignoring the expanded argument, and refreshes show-all visibility
 * only for groups that have a full list.
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

import com.selnedor.android.library.expandablelayout.ExpandableLayout;

class NewMathNormalRowExpandListener implements ExpandableLayout.OnExpandListener {
    final NewMathNormalRow row;
    final int position;

    NewMathNormalRowExpandListener(NewMathNormalRow row, int position) {
        this.row = row;
        this.position = position;
    }

    @Override
    public void onExpand(boolean expanded) {
        row. toggleSet(row.expandedPositions2, position);
        if(row.showAll) {
            row.updateShowAll(row.expandedPositions2.contains(position), row.expandedAllPositions.contains(position));
        }
    }
}
