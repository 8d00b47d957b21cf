/*
 * Posted about 150 ms after the list fragment's views are ready, it starts the refresh layout's
 * automatic refresh.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.fragment;

class StartRefreshTask implements Runnable {
    final ChineseCustomListenListFragment fragment;

    StartRefreshTask(ChineseCustomListenListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.autoRefresh();
    }
}
