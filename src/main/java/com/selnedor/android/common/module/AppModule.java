/*
 * A module gets a single start call with the Application, where it can register its callbacks or
 * receivers.
 */
package com.selnedor.android.common.module;

import android.app.Application;

/**
 * A part of the app started once by AppBootstrap.
 */
public interface AppModule {
    void start(Application application);
}
