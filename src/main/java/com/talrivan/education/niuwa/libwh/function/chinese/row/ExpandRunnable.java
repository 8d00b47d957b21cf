/*
 * A deferred step that expands a layout only if the owner has recorded its key as expanded.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import com.selnedor.android.library.expandablelayout.ExpandableLayout;

class ExpandRunnable implements Runnable {
    final LearnAxisDetailAdapter owner;
    final String key;
    final ExpandableLayout layout;

    ExpandRunnable(LearnAxisDetailAdapter owner, String key, ExpandableLayout layout) {
        this.owner = owner;
        this.key = key;
        this.layout = layout;
    }

    @Override
    public void run() {
        // A missing key or a false value leaves the layout as it is; this step never collapses it.
        Boolean expand = owner.expandStates.get(key);
        if (expand != null && expand) layout.setExpand(true);
    }
}
