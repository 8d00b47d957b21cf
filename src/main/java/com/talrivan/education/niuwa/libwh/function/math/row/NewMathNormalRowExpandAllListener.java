/*
 * Keeps a NewMathNormalRow's expandedAllPositions in step with its full course list. Each callback
 * flips the position's membership, ignoring the expanded argument, and then recomputes whether the
 * show-all entry is visible.
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

import com.selnedor.android.library.expandablelayout.ExpandableLayout;

class NewMathNormalRowExpandAllListener implements ExpandableLayout.OnExpandListener {
    final NewMathNormalRow row;
    final int position;

    NewMathNormalRowExpandAllListener(NewMathNormalRow row, int position) {
        this.row = row;
        this.position = position;
    }

    @Override
    public void onExpand(boolean expanded) {
        row. toggleSet(row.expandedAllPositions, position);
        row.updateShowAll(row.expandedPositions2.contains(position), row.expandedAllPositions.contains(position));
    }
}
