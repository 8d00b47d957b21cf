/*
 * Runnable that StringListFragment posts on its first visibility; it calls autoRefresh() on the
 * fragment's pull-to-refresh layout, which must already be set.
 */
package com.talrivan.education.niuwa.libwh.function.test.fragment;

class StringListAutoRefresh implements Runnable {
    final StringListFragment owner;

    StringListAutoRefresh(StringListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.autoRefresh();
    }
}
