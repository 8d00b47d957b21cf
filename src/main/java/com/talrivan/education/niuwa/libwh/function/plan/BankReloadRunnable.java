/*
 * Runnable that redraws the activity's bank screen in a fixed order: plan entry, wrong badge,
 * wrong rank, progress, then the stale check.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

class BankReloadRunnable implements Runnable {

    final QuestionBankSelectActivity activity;

    BankReloadRunnable(QuestionBankSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshPlanEntry();
        this.activity.refreshWrongBadge();
        this.activity.refreshWrongRank();
        this.activity.refreshProgress();
        this.activity.refreshIfStale();
        // plan.books() is only read when both plan and checkBoxRoot are set; otherwise the book
        // list is left as it is.
        if (this.activity.plan != null && this.activity.checkBoxRoot != null) {
            this.activity.setupBookList(this.activity.checkBoxRoot, this.activity.plan.books());
        }
    }
}
