/*
 * Dismiss hook for the highlight dialog built in showViewWhenReady; it forwards the dismissal to
 * the caller's ActionListener.
 */
package com.draralia.module.common.system_application_module;

import com.lorvavik.util.ActionListener;
import com.draralia.module.common.dialog.BaseDialogFragment;

final class DialogDismissCallback implements BaseDialogFragment.DismissListener
{
    final EducationActivity activity;
    final ActionListener runnable;

    public void onDismissed()
    {
        // A null listener is allowed and means nothing runs after dismissal.
        if (runnable != null)
            runnable.execute();
    }

    DialogDismissCallback(EducationActivity educationactivity, ActionListener actionlistener)
    {
        activity = educationactivity;
        runnable = actionlistener;
    }
}
