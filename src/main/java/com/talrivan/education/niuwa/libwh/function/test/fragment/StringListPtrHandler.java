package com.talrivan.education.niuwa.libwh.function.test.fragment;

import com.selnedor.android.library.cptr.PtrFrameLayout;

/**
 * Pull-down callback that reloads the string list.
 */
class StringListPtrHandler extends com.selnedor.android.library.cptr.c {
    final StringListFragment owner;

    StringListPtrHandler(StringListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(PtrFrameLayout frame) {
        owner.loadData();
    }
}
