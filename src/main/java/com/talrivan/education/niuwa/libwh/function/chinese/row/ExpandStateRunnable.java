/*
 * Posted by the row's getView, this reopens one ExpandableLayout when the row's expandedStates
 * holds true for its key. It only ever expands; a missing or false entry leaves the layout as it
 * is and never collapses it.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import com.selnedor.android.library.expandablelayout.ExpandableLayout;

class ExpandStateRunnable implements Runnable {
    final ChineseLearnAxisItemRow owner;
    final String key;
    final ExpandableLayout layout;

    ExpandStateRunnable(ChineseLearnAxisItemRow row, String key, ExpandableLayout layout) {
        this.owner = row;
        this.key = key;
        this.layout = layout;
    }

    @Override
    public void run() {

        Boolean isExpand = this.owner.expandedStates.get(this.key);
        if (isExpand != null && isExpand.booleanValue()) {
            this.layout.setExpand(true);
        }
    }
}
