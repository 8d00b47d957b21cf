/*
 * Action that runs MemCacheManager.preloadEnglish when executed; it is built with its
 * BaseApplication2 and does no other work.
 */
package com.draralia.module.common.system_application_module;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.handler.MemCacheManager;

// Referenced classes of package com.draralia.module.common.system_application_module:
//            BaseApplication2

final class SyncStopTask
    implements ActionListener
{

    final BaseApplication2 owner;

    public void execute()
    {
        MemCacheManager.getInstance().preloadEnglish();
    }

    SyncStopTask(BaseApplication2 baseapplication2)
    {
        owner = baseapplication2;
    }
}
