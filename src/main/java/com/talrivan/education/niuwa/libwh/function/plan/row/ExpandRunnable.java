package com.talrivan.education.niuwa.libwh.function.plan.row;

import com.selnedor.android.library.expandablelayout.ExpandableLayout;

/**
 * Reopens one expandable layout if its saved state is true; a missing or false state leaves it as
 * is.
 */
class ExpandRunnable implements Runnable {
    final String key;
    final ExpandableLayout layout;
    final LearnAxisAdapter2 adapter;

    ExpandRunnable(LearnAxisAdapter2 learnAxisAdapter2, String str, ExpandableLayout expandableLayout) {
        this.adapter = learnAxisAdapter2;
        this.key = str;
        this.layout = expandableLayout;
    }

    @Override
    public void run() {
        Boolean state = this.adapter.expandStates.get(this.key);
        if (state != null && state.booleanValue()) {
            this.layout.setExpand(true);
        }
    }
}
