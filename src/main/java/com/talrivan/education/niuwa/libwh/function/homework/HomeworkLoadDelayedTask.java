package com.talrivan.education.niuwa.libwh.function.homework;

/**
 * The delayed retry loads through postBind without checking the list again.
 */
class HomeworkLoadDelayedTask implements Runnable {
    final HomeworkLoadRetryTask owner;

    HomeworkLoadDelayedTask(HomeworkLoadRetryTask homeworkLoadRetryTask) {
        this.owner = homeworkLoadRetryTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.activity.postBind(this.owner.bean);
    }
}
