package com.talrivan.education.niuwa.libwh.function.homework;

/**
 * The delayed retry loads through access$3500 without checking the list again.
 */
class HomeworkLoadDelayedTask implements Runnable {
    final HomeworkLoadRetryTask owner;

    HomeworkLoadDelayedTask(HomeworkLoadRetryTask homeworkLoadRetryTask) {
        this.owner = homeworkLoadRetryTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        HomeworkActivity.access$3500(this.owner.activity, this.owner.bean);
    }
}
