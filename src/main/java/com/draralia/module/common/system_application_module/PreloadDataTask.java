/*
 * Startup preload action. It runs MemCacheManager's full preload and then reloads
 * TrainStaticsManager, logging how long each step took. The two steps run one after the other in
 * whatever thread calls execute.
 */
package com.draralia.module.common.system_application_module;

import com.lorvavik.util.ActionListener;
import com.lorvavik.util.TimeUtils;
import com.talrivan.corefeature.education.handler.MemCacheManager;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;

// Referenced classes of package com.draralia.module.common.system_application_module:
//            BaseApplication2

final class PreloadDataTask
    implements ActionListener
{

    final BaseApplication2 owner;

    public void execute()
    {
        long startTime = TimeUtils.now();
        MemCacheManager.getInstance().preloadAll();
        TimeUtils.logElapsed("--------------Libcore Preload preloadExceptEnglishCourseAndChineseCourse finish:", startTime);

        // The start time is reset, so the second log covers only the TrainStatics reload.
        startTime = TimeUtils.now();
        TrainStaticsManager.getInstance().reload();
        TimeUtils.logElapsed("--------------Libcore Preload TrainStatics finish:", startTime);
    }

    PreloadDataTask(BaseApplication2 baseapplication2)
    {
        owner = baseapplication2;
    }
}
