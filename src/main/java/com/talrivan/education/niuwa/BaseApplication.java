/*
 * Application class: it first stores the application context in AppContextHolder, then acts only
 * in the main process. Before privacy approval it publishes itself to SplashActivity, calls
 * ensureCreated and returns without running super.onCreate. After approval it runs super.onCreate,
 * installs an AppRouterHandler into ReciteResultHandler, submits PreloadLayoutTask and logs the
 * elapsed time. The overrides fix the build as non-debug with API level "online" and network
 * disabled.
 */
package com.talrivan.education.niuwa;

import com.selnedor.android.common.AppConfig;
import com.selnedor.android.util.AppContextHolder;
import com.selnedor.android.util.ActivityUtils.KeyboardUtil;
import com.selnedor.android.util.PrivacyPrefs;
import com.lorvavik.client.executor.TaskExecutor;
import com.lorvavik.datamodel.enumerate.APILevel;
import com.lorvavik.util.TimeUtils;
import com.talrivan.education.niuwa.function.main.SplashActivity;
import com.draralia.module.common.handler.ReciteResultHandler;
import com.draralia.module.common.system_application_module.BaseApplication2;

public class BaseApplication extends BaseApplication2 {

    @Override
    public void onCreate() {
        AppContextHolder.appContext = getApplicationContext();

        String processName = KeyboardUtil.getProcessName(getApplicationContext(), android.os.Process.myPid());
        String mainProcessName = KeyboardUtil.getMainProcessName(getApplicationContext());

        System.out.println("jdoe application:"+Thread.currentThread().getName()+"/"+processName);

        // Other processes get only the context holder set above, with no base initialization or
        // handler setup.
        if (mainProcessName.equals(processName)) {
            //用户尚未同意隐私协议时，只创建components并等待隐私弹窗
            if (PrivacyPrefs.getApprovedPrivacy()==null){
                SplashActivity.application = this;
                ensureCreated();
                System.out.println("jdoe alert privacy dialog");
                return;
            }
            System.out.println("jdoe user has approved privacy!");

            // The logged time covers super.onCreate, the handler installation and the task
            // submission, but not the task's own run.
            long timestamp = TimeUtils.now();
            super.onCreate();
            ReciteResultHandler.getInstance().setActions(new AppRouterHandler(this));
            TaskExecutor.getInstance().submitTask(new PreloadLayoutTask(this));
            TimeUtils.logElapsed("---------------system event:application on create: "+ AppConfig.getInstance().getApiLevel(), timestamp);
        }
    }

    @Override
    protected boolean isDebugBuild() {
        return false;
    }

    @Override
    protected APILevel getApiLevel() {
        return APILevel.from("online");
    }

    @Override
    protected boolean isNetworkEnabled(){
        return false;
    }
}
