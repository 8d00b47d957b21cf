/*
 * Retry task that showViewWhenReady posts when the anchor-view provider returned null. After 100
 * ms it repeats the whole attempt with the same provider, message and dismiss action.
 */
package com.draralia.module.common.system_application_module;

import com.lorvavik.util.ActionListener;
import com.lorvavik.util.Transformer;

final class ShowDialogRetryRunnable implements Runnable {
    final EducationActivity activity;
    final Transformer dialogProvider;
    final String message;
    final ActionListener nextAction;

    public void run() {
        activity.showViewWhenReady(dialogProvider, message, nextAction);
    }

    ShowDialogRetryRunnable(EducationActivity activity, Transformer transformer, String s, ActionListener actionListener) {
        this.activity = activity;
        dialogProvider = transformer;
        message = s;
        nextAction = actionListener;
    }
}
