/*
 * Retry task that showViewWhenReady posts when the highlight dialog builder returned null. After
 * 100 ms it calls showViewWhenReady again with the same provider, message and dismiss action.
 */
package com.draralia.module.common.system_application_module;

import com.lorvavik.util.ActionListener;
import com.lorvavik.util.Transformer;

final class ShowDialogDelayedRetry implements Runnable
{
    final EducationActivity activity;
    final Transformer dialogProvider;
    final String message;
    final ActionListener nextAction;

    public void run()
    {
        activity.showViewWhenReady(dialogProvider, message, nextAction);
    }

    ShowDialogDelayedRetry(EducationActivity educationactivity, Transformer transformer, String s, ActionListener actionlistener)
    {
        activity = educationactivity;
        dialogProvider = transformer;
        message = s;
        nextAction = actionlistener;
    }
}
