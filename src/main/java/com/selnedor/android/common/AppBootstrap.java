/*
 * Collects the application, the settings, the modules and an optional network provider, and start
 * then applies them in a fixed order.
 */
package com.selnedor.android.common;

import android.app.Application;

import com.selnedor.android.common.module.AppModule;
import com.selnedor.android.util.AppContextHolder;
import com.lorvavik.client.AppInitializer;
import com.lorvavik.client.context.ClientHolder;
import com.lorvavik.client.context.Components;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the app's base layer: the application context, the settings, the platform components
 * (sockets, database, progress dialogs) and the modules.
 */
public class AppBootstrap {
    private final Application application;
    private final AppConfig config;
    private final List<AppModule> modules = new ArrayList<AppModule>();
    private Components networkProvider;

    public AppBootstrap(Application application, AppConfig config) {
        this.application = application;
        this.config = config;
    }

    public AppBootstrap setModules(AppModule... modules) {
        // Replaces the list instead of adding to it, so only the modules from the last call are
        // started.
        this.modules.clear();
        this.modules.addAll(Arrays.asList(modules));
        return this;
    }

    public AppBootstrap setNetworkProvider(Components provider) {
        this.networkProvider = provider;
        return this;
    }

    public void start() {
        // The context is stored first, so everything later in start, the modules included, can
        // read it.
        AppContextHolder.appContext = application.getApplicationContext();
        AppConfig.setInstance(config);
        if (config.getExceptionHandler() != null)
            Thread.setDefaultUncaughtExceptionHandler(config.getExceptionHandler());
        com.lorvavik.client.AppConfig.verbose = config.isVerbose();
        // Debug mode follows the verbose flag; there is no separate setting for it.
        com.lorvavik.client.AppConfig.debugMode = config.isVerbose();
        com.lorvavik.client.AppConfig.apiLevel = config.getApiLevel();
        // Without a provider, whatever ClientHolder already holds stays in place.
        if (networkProvider != null)
            ClientHolder.setClient(networkProvider);
        AppInitializer.init();
        // Modules start last and in the order given, so each one runs after all settings are
        // applied and AppInitializer.init has run.
        for (AppModule module : modules)
            module.start(application);
    }
}
