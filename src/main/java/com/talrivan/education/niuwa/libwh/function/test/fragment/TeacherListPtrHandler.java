package com.talrivan.education.niuwa.libwh.function.test.fragment;

import com.selnedor.android.library.cptr.PtrFrameLayout;

/**
 * Refresh callback that reloads the list whenever the user pulls down.
 */
class TeacherListPtrHandler extends com.selnedor.android.library.cptr.c {
    final TeacherListFragment owner;

    TeacherListPtrHandler(TeacherListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(PtrFrameLayout frame) {
        owner.loadData();
    }
}
