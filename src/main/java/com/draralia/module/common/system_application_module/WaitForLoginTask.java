/*
 * Posted through BackgroundExecutor by ensureLoggedIn. It sleeps in 100 ms steps until
 * MemCacheManager reports preloaded, then posts LoginPromptRunnable through DispatchFacade to
 * dismiss the progress dialog.
 */
package com.draralia.module.common.system_application_module;

import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.handler.MemCacheManager;

// Referenced classes of package com.draralia.module.common.system_application_module:
//            EducationActivity

final class WaitForLoginTask
    implements ActionListener
{

    final EducationActivity activity;

    public void execute()
    {
        // poll until preloading has finished
        do
        {
            // An interrupt only prints its stack trace and polling goes on with no time limit; the
            // first 100 ms sleep happens even if preloading had already finished.
            try
            {
                Thread.sleep(100L);
            }
            catch(InterruptedException interruptedexception)
            {
                interruptedexception.printStackTrace();
            }
        } while (!MemCacheManager.getInstance().isPreloaded());
        DispatchFacade.post(new LoginPromptRunnable(this));
    }

    WaitForLoginTask(EducationActivity educationactivity)
    {
        activity = educationactivity;
    }
}
