/*
 * Runnable that TeacherListFragment posts on its first visibility; it calls autoRefresh() on the
 * fragment's pull-to-refresh layout, which must already be set.
 */
package com.talrivan.education.niuwa.libwh.function.test.fragment;

class TeacherListAutoRefresh implements Runnable {
    final TeacherListFragment owner;

    TeacherListAutoRefresh(TeacherListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.autoRefresh();
    }
}
