/*
 * Pull-to-refresh handler for StringListFragment. When the layout begins a refresh, it calls the
 * fragment's loadData(), which calls refreshComplete() as its first step.
 */
package com.talrivan.education.niuwa.libwh.function.test.fragment;

import com.selnedor.android.library.cptr.PtrFrameLayout;

class StringListPtrHandler extends com.selnedor.android.library.cptr.PtrDefaultHandler {
    final StringListFragment owner;

    StringListPtrHandler(StringListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        owner.loadData();
    }
}
