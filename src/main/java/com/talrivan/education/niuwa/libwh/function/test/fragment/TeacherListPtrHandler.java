/*
 * Pull-to-refresh handler for TeacherListFragment. When the layout begins a refresh, it calls the
 * fragment's loadData(), which calls refreshComplete() as its first step.
 */
package com.talrivan.education.niuwa.libwh.function.test.fragment;

import com.selnedor.android.library.cptr.PtrFrameLayout;

class TeacherListPtrHandler extends com.selnedor.android.library.cptr.PtrDefaultHandler {
    final TeacherListFragment owner;

    TeacherListPtrHandler(TeacherListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        owner.loadData();
    }
}
