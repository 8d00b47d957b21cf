/*
 * Listener tied to one row position. Every expand event, whatever its isExpanded value, toggles
 * that position in the owning ExpandableRow's set of expanded positions.
 */
package com.draralia.module.common.row;

import com.selnedor.android.library.expandablelayout.ExpandableLayout;

class ExpandStateListener implements ExpandableLayout.OnExpandListener {

    final ExpandableRow owner;
    final int position;

    ExpandStateListener(ExpandableRow expandableRow, int position) {
        this.owner = expandableRow;
        this.position = position;
    }

    @Override
    public void onExpand(boolean isExpanded) {
        owner.toggleExpand(position);
    }
}
