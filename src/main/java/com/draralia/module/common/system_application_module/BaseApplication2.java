/*
 * Runs the app's start-up when Android creates this Application. The base
 * MultiDexApplication.onCreate is guarded by a flag, so ensureCreated and onCreate can both call
 * it without running it twice. Crash handling is installed first. ClientContext then gets its
 * logger, JSON parser, codec and the objects the framework calls back into, and the module
 * framework boots with settings from three abstract hooks. Later steps clear scratch folders, load
 * user data, record channel and version, register socket filters, start syncs and cleanups, prune
 * the JS cache and queue preload tasks, and many of them rely on services set earlier.
 */
package com.draralia.module.common.system_application_module;

import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;

import com.selnedor.android.common.AppBootstrap;
import com.selnedor.android.common.AppConfig;
import com.selnedor.android.common.CrashHandler;
import com.selnedor.android.common.MainThreadDispatcher;
import com.selnedor.android.codec.CipherCodec;
import com.selnedor.android.json.JsonAdapter;
import com.selnedor.android.common.module.AppMonitor;
import com.selnedor.android.common.module.NetworkChangeModule;
import com.selnedor.android.common.module.TimerModule;
import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.selnedor.android.util.ActivityUtils.FileUtil;
import com.selnedor.android.util.ActivityUtils.PackageUtil;
import com.lorvavik.client.UserSession;
import com.lorvavik.client.context.ClientContext;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.client.executor.TaskExecutor;
import com.lorvavik.connection.socket.FilterRegistry;
import com.lorvavik.datamodel.enumerate.APILevel;
import com.lorvavik.factory.ConsoleLogger;
import com.lorvavik.log.GlobalLog;
import com.lorvavik.protocol.filter.BinaryPayloadParserFilter;
import com.lorvavik.protocol.filter.ByteArrayParserFilter;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.lorvavik.util.HttpLog;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.ServerConfig;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.event.EventHub;
import com.talrivan.corefeature.education.event.SessionEventHandler;
import com.talrivan.corefeature.education.handler.MemCacheManager;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.storage.EnglishWordDb;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.draralia.module.common.handler.CrashLogger;
import com.draralia.module.common.handler.ReadyFileImporter;
import com.draralia.module.common.socket.SocketRetryHandler;
import com.draralia.module.common.system_application_module.defer.APPUIProcessor;
import com.draralia.module.common.system_application_module.defer.AppModuleFactory;
import com.draralia.module.common.system_application_module.defer.HttpRequestFactory;
import com.draralia.module.common.system_application_module.defer.NiuwaSecretProvider;

import java.io.File;
import java.util.Arrays;

public abstract class BaseApplication2 extends MultiDexApplication {

    /**
     * Whichever of ensureCreated or onCreate runs first sets this flag, so the base onCreate runs
     * once per instance.
     */
    boolean created = false;

    /**
     * Lets code run the base-class onCreate ahead of time; a later onCreate then skips that call
     * but still does the rest of start-up.
     */
    public void ensureCreated() {
        if (!created) {
            created = true;
            super.onCreate();

        }
    }

    @Override
    public void onCreate() {
        if (!created) {
            created = true;
            super.onCreate();
        }
        // Set before everything below, so an uncaught exception in any later step, on a thread
        // with no handler of its own, goes to CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            StrictMode.VmPolicy.Builder vmPolicy = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(vmPolicy.build());
            vmPolicy.detectFileUriExposure();
        }
        // The framework's services: log, JSON, the text codec and the main-thread dispatcher.
        ClientContext.getInstance().setLogger(new ConsoleLogger());
        ClientContext.getInstance().setJsonParser(new JsonAdapter());
        ClientContext.getInstance().setDbHelper(new CipherCodec());
        DispatchFacade.setDispatcher(new MainThreadDispatcher());
        // Subclass hooks run here, in the middle of onCreate: isDebugBuild sets verbose,
        // getApiLevel the API level and isNetworkEnabled the safe-mode flag. They must not rely on
        // state set later in this method.
        AppConfig.Builder builder = AppConfig.newBuilder()
                .setVerbose(isDebugBuild())
                .setApiLevel(getApiLevel())
                .setSafeMode(isNetworkEnabled())
                .setExceptionHandler(new CrashLogger());

        AppBootstrap bootstrap = new AppBootstrap(this, builder.build());
        // Modules and the network provider are set on the bootstrap before start is called,
        // because the chain runs left to right.
        bootstrap.setModules(new AppMonitor(), new TimerModule(),
                new NetworkChangeModule())
                .setNetworkProvider(new AppModuleFactory()).start();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        com.lorvavik.client.AppConfig.screenWidth = metrics.widthPixels;
        com.lorvavik.client.AppConfig.scale = metrics.density;

        //初始化文件存储系统
        LogFileWriter.getInstance().initStorage();
        //清理过程文件
        for (String subPath : Arrays.asList("res/teach/exer", "res/entts")) {
            // Paths resolve only after initStorage above. Each of the two folders that exists is
            // deleted whole, so files left there by an earlier run are gone on every launch.
            String exerDir = LogFileWriter.getInstance().getPath(subPath);
            if (FileUtil.exists(exerDir)) {
                FileUtil.delete(new File(exerDir));
            }

        }
        // APPUIProcessor becomes what ClientContext.getClock returns, and prepareTrain and
        // TrainLoadTask call it for labels, dialogs and progress views.
        ClientContext.getInstance().setClock(new APPUIProcessor());
        ClientContext.getInstance().setStorage(new HttpRequestFactory());
        ClientContext.getInstance().setNetwork(new NiuwaSecretProvider());
        ErrorDisplayUtils.registerErrorCode(1999);
        ErrorDisplayUtils.registerErrorCode(1002);
        ErrorDisplayUtils.registerErrorCode(1020);
        ErrorDisplayUtils.registerErrorCode(1021);
        // These getInstance calls are made only for their effect, so these singletons exist before
        // the code below uses them.
        StorageManager.getInstance();
        EnglishWordDb.getInstance();
        // The cache is loaded before the next line reads the user id from UserDataManager for the
        // HTTP log.
        UserDataManager.getInstance().loadCache();
        HttpLog.logHttp(UserSession.getInstance().getDisplayName() + "/" + UserSession.getInstance().getUid() + "/" + UserDataManager.getInstance()
                .getUserId());
        ServerConfig.channel = PackageUtil.getMetaData("UMENG_CHANNEL");
        try {
            // If reading the package info fails, the exception is logged, versionCode keeps its
            // old value and start-up goes on.
            ServerConfig.versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
            FatalLog.logFatal(e);
        }
        GlobalLog.info("channel:" + ServerConfig.channel + "/" + ServerConfig.isChannelUpdatable());
        // The session channel is written only when it is empty and the config allows updates, so a
        // channel already stored is never replaced here.
        if (CommonUtil.isEmptyObject(UserSession.getInstance().getChannel()) && ServerConfig.isChannelUpdatable()) {
            UserSession.getInstance().setChannel(ServerConfig.channel);
        }
        EventHub.getInstance().dispatch(new ReadyFileImporter());
        //注册
        FilterRegistry.getInstance().register(new SocketRetryHandler(new ReconnectTask(this)));
        FilterRegistry.getInstance().register(new ByteArrayParserFilter());
        FilterRegistry.getInstance().register(new BinaryPayloadParserFilter());
        MemCacheManager.getInstance();
        EducationClient.getInstance().queryChineseVersion();
        // SyncStartTask and SyncStopTask are handed to DispatchFacade between the subject version
        // queries instead of running inline.
        DispatchFacade.dispatch(new SyncStartTask(this));
        EducationClient.getInstance().queryEnglishVersion();
        DispatchFacade.dispatch(new SyncStopTask(this));
        EducationClient.getInstance().queryMathVersion();
        //把未提交的任务进行同步
        EducationClient.getInstance().refreshRecite();
        EducationClient.getInstance().syncListenData();
        //删除7天的回顾数据
        StorageManager.getInstance().getRecordDao().deleteExpiredReviews();
        StorageManager.getInstance().getHistoryDao().deleteExpiredReviews();
        // Only the review table is counted, before and after its purge, and both counts go into
        // the tracking message.
        int brforeDelete = StorageManager.getInstance().getReviewDao().count2();
        StorageManager.getInstance().getReviewDao().deleteExpiredReviews();
        TrackManager.getInstance().trackDeviceInfo("删除超过7天回顾数据成功：原始=" + brforeDelete + " 现在=" + StorageManager.getInstance().getReviewDao().count2());

        // Each subfolder whose name lacks the current libcommonjsMD5 value is deleted with its
        // contents: with value abc, lib_abc stays and lib_xyz goes. Plain files are kept. Child
        // paths are joined by plain concatenation, so the cache dir is expected to end in a
        // separator. Any exception is logged and ends the loop.
        String jsCacheFold = LogFileWriter.getInstance().getJsCacheDir();
        //清理过期的js缓存
        if (CommonUtil.fileExists(jsCacheFold)) {
            try {
                for (String js : new File(jsCacheFold).list()) {
                    File subFold = new File(jsCacheFold + js);
                    if (subFold.isDirectory() && !js.contains(UserDataManager.getInstance().getGlobalConfig().libcommonjsMD5())) {
                        System.out.println("robin js cache expired then delete=" + subFold.getPath());
                        CommonUtil.deleteRecursively(subFold);
                    } else {
                        System.out.println("robin js cache exist=" + subFold.getPath());
                    }

                }
            } catch (Exception e) {
                FatalLog.logFatal(e);
            }

        }
        TaskExecutor.getInstance().submitTask(new PreloadDataTask(this));
        TaskExecutor.getInstance().submitTask(new ViewCachePreloadTask(this));
        //初始化一些数据
        SessionEventHandler.initServerData();
    }

    /**
     * Its result becomes the verbose flag of the AppConfig built in onCreate; getApiLevel supplies
     * that config's API level and isNetworkEnabled its safe-mode flag.
     */
    protected abstract boolean isDebugBuild();

    protected abstract APILevel getApiLevel();

    protected abstract boolean isNetworkEnabled();

}
