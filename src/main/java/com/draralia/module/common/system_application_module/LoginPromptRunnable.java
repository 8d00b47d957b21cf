/*
 * Posted by WaitForLoginTask through DispatchFacade once preloading is done; it dismisses the
 * progress dialog that ensureLoggedIn showed.
 */
package com.draralia.module.common.system_application_module;

import com.selnedor.android.progress.dialog.ProgressDialogManager;

final class LoginPromptRunnable implements Runnable
{
    final WaitForLoginTask task;

    public void run()
    {
        ProgressDialogManager.dismiss(task.activity.asBaseActivity());
    }

    LoginPromptRunnable(WaitForLoginTask waitforlogintask)
    {
        task = waitforlogintask;
    }
}
