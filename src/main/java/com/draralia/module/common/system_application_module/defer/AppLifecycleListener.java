/*
 * Page lifecycle callbacks that tie a page's default data listener to the SystemEventBus proxy.
 * The listener is registered when the page is created and unregistered when it is destroyed, using
 * the provider and activity stored at creation. The other callbacks do nothing with the event bus.
 */
package com.draralia.module.common.system_application_module.defer;

import android.app.Activity;

import com.selnedor.android.h.activity.ActionNavActivity;
import com.selnedor.android.h.activity.BackNavActivity;
import com.selnedor.android.h.activity.DataListenerProvider;
import com.selnedor.android.h.activity.PageLifecycleListener;
import com.talrivan.corefeature.education.client.ServerConfig;
import com.draralia.module.common.system_event_module.SystemEventBus;

public class AppLifecycleListener implements PageLifecycleListener {
    /**
     * Set only in onPageCreated, and onPageDestroyed dereferences it, so a destroy callback
     * without a prior create throws NullPointerException.
     */
    DataListenerProvider dataSource;
    Activity activity;

    @Override
    public void onPageCreated(DataListenerProvider dataSource, Activity activity) {
        this.dataSource = dataSource;
        this.activity = activity;

        // The call goes through the proxy, whose last step runs SystemEventBus.register and adds
        // the listener to each manager whose interface it implements.
        SystemEventBus.getInstance().register(this.dataSource.getDefaultDataListener());
    }

    @Override
    public void onBackNavCreated(BackNavActivity backNavActivity) {

    }

    @Override
    public void onActionNavCreated(ActionNavActivity actionNavActivity) {

    }

    @Override
    public void onPageStarted(DataListenerProvider dataSource) {

    }

    @Override
    public void onPageResumed(DataListenerProvider dataSource) {
        if (ServerConfig.isServerUrlEmpty()) {
        }
    }

    @Override
    public void onPagePaused(DataListenerProvider dataSource) {
        if (ServerConfig.isServerUrlEmpty()) {
        }
    }

    @Override
    public void onPageStopped(DataListenerProvider dataSource) {

    }

    @Override
    public void onPageDestroyed(DataListenerProvider dataSource) {
        // Unregisters the listener stored at creation, not the one passed in
        SystemEventBus.getInstance().unregister(this.dataSource.getDefaultDataListener());
    }
}
