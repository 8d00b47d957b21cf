/*
 * Re-applies a remembered expanded state to one group's expandable layout when the row's view is
 * reused. It reads the shared map that the expand listener writes.
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

import com.selnedor.android.library.expandablelayout.ExpandableLayout;

class ExpandRestoreTask implements Runnable {
    final LearnAxisGroupItemRow group;
    final String key;
    final ExpandableLayout layout;

    ExpandRestoreTask(LearnAxisGroupItemRow group, String key, ExpandableLayout layout) {
        this.group = group;
        this.key = key;
        this.layout = layout;
    }

    @Override
    public void run() {
        Boolean isExpand = group.expandedStates.get(key);
        // A missing entry or a stored false leaves the layout as it is; only a stored true expands
        // it.
        if (isExpand != null && isExpand){
            layout.setExpand(true);
        }
    }
}
