/*
 * Starts the refresh layout's automatic refresh. OnlineQuestionsFragment posts it once, 150 ms
 * after the fragment first becomes visible.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

class StopRefreshRunnable implements Runnable {
    final OnlineQuestionsFragment fragment;

    StopRefreshRunnable(OnlineQuestionsFragment onlineQuestionsFragment) {
        this.fragment = onlineQuestionsFragment;
    }

    @Override
    public void run() {
        this.fragment.refreshLayout.autoRefresh();
    }
}
