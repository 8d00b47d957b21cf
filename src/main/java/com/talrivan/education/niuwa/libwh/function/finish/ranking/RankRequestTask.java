/*
 * Runnable that makes the ranking fragment send its ranking request when the delayed post fires.
 */
package com.talrivan.education.niuwa.libwh.function.finish.ranking;

class RankRequestTask implements Runnable {
    final RankingFragment fragment;

    RankRequestTask(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestRanking();
    }
}
