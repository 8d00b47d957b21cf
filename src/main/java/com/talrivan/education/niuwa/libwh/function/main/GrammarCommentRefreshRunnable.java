/*
 * Triggers the grammar comment activity's pull-to-refresh layout by code, as if the user had
 * pulled.
 */
package com.talrivan.education.niuwa.libwh.function.main;

class GrammarCommentRefreshRunnable
        implements Runnable {
    final EnglishGrammarCommentActivity activity;

    GrammarCommentRefreshRunnable(EnglishGrammarCommentActivity paramEnglishGrammarCommentActivity) {
        activity = paramEnglishGrammarCommentActivity;
    }

    @Override
    public void run() {
        activity.ptrLayout.autoRefresh();
    }
}
