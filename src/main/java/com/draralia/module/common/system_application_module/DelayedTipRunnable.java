/*
 * Deferred retry of showUpdatePlanTips with the same message and duration, queued while another
 * update-plan tip is still showing.
 */
package com.draralia.module.common.system_application_module;

final class DelayedTipRunnable implements Runnable
{
    final EducationActivity activity;
    final String message;
    final long showTime;

    public void run()
    {
        // Runs the busy check again, so it may queue another copy of itself.
        activity.showUpdatePlanTips(message, showTime);
    }

    DelayedTipRunnable(EducationActivity educationactivity, String s, long l)
    {
        activity = educationactivity;
        message = s;
        showTime = l;
    }
}
