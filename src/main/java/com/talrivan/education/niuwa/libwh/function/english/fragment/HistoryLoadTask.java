/*
 * Runnable that asks the history fragment's loader to refresh; the fragment's setupLoading must
 * already have created that loader.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

class HistoryLoadTask implements Runnable {
    @Override
    public void run() {
        fragment.historyLoader.refresh();
    }


    final ReadHistoryFragment fragment;

    HistoryLoadTask(ReadHistoryFragment fragment) {
        this.fragment = fragment;
    }
}
