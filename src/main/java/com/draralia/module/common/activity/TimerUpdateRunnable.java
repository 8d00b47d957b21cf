/*
 * Writes an hours:minutes:seconds reading, already split up by ElapsedTimer, into the quiz's timer
 * view. ElapsedTimer posts it with runOnUiThread so the view is changed on the UI thread.
 */
package com.draralia.module.common.activity;

class TimerUpdateRunnable implements Runnable {
    final QuizActivity<?> quiz;
    final QuizActivity<?>.ElapsedTimer timer;
    final long hours;
    final long minutes;
    final long seconds;

    TimerUpdateRunnable(QuizActivity<?> quizActivity, QuizActivity<?>.ElapsedTimer elapsedTimer, long time, long time1, long time2) {
        quiz = quizActivity;
        timer = elapsedTimer;
        hours = time;
        minutes = time1;
        seconds = time2;
    }

    @Override
    public void run() {
        // Does nothing when the quiz has no timer view. Each part goes through formatTime, so 1
        // hour, 5 minutes and 9 seconds shows as 01:05:09.
        if (quiz.getTimerView() != null) {
            quiz.getTimerView()
                    .setText(
                            timer.formatTime(hours) + ":" + timer.formatTime(minutes)
                                    + ":" + timer.formatTime(seconds));
        }
    }
}
