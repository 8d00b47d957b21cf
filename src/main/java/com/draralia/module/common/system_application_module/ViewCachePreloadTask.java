/*
 * Startup action that asks ThemeResources to cache two list-item layouts, with counts of 50 and
 * 10, and logs how long both calls took.
 */
package com.draralia.module.common.system_application_module;

import com.selnedor.android.cache.ThemeResources;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.TimeUtils;
import com.talrivan.app.R;

// Referenced classes of package com.draralia.module.common.system_application_module:
//            BaseApplication2

final class ViewCachePreloadTask
    implements ActionListener
{

    final BaseApplication2 owner;

    public void execute()
    {
        long startTime = TimeUtils.now();
        // Both calls share one timer, so the log covers the pair together.
        ThemeResources.getInstance().cacheView(R.layout.item_learn_axis_course, 50);
        ThemeResources.getInstance().cacheView(R.layout.item_learn_axis_new, 10);
        TimeUtils.logElapsed("--------------Libcore Preload viewcache finish:", startTime);
    }

    ViewCachePreloadTask(BaseApplication2 baseapplication2)
    {
        owner = baseapplication2;
    }
}
