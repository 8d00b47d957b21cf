/*
 * Triggers the comment activity's pull-to-refresh layout by code, as if the user had pulled.
 */
package com.talrivan.education.niuwa.libwh.function.main;

class CommentRefreshRunnable
        implements Runnable {
    final CommentActivity activity;

    CommentRefreshRunnable(CommentActivity paramCommentActivity) {
        activity = paramCommentActivity;
    }

    @Override
    public void run() {
        activity.ptrLayout.autoRefresh();
    }
}
