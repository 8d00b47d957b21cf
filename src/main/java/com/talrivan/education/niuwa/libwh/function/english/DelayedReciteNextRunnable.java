/*
 * Posted with a delay after an answer is stored, it moves the recite training activity to the next
 * item by calling onNextPressed.
 */
package com.talrivan.education.niuwa.libwh.function.english;

class DelayedReciteNextRunnable implements Runnable {
    final ReciteAnswerResultCallback owner;
    DelayedReciteNextRunnable(ReciteAnswerResultCallback owner) { this.owner = owner; }

    @Override
    public void run() {
        owner.activity.onNextPressed();
    }
}
