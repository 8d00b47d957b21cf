/*
 * Factory wiring for the device socket layer and the progress provider. getConfig hands out a new
 * AppLifecycleListener on each call and createChannel a new SocketConnection on each call, while
 * the dialog, event handler and socket implementation methods return null.
 */
package com.draralia.module.common.system_application_module.defer;

import android.content.Context;

import com.selnedor.android.connection.SocketConnection;
import com.selnedor.android.factory.DeviceSocketFactory;
import com.selnedor.android.h.activity.PageLifecycleListener;
import com.selnedor.android.progress.dialog.ProgressDialog;
import com.selnedor.android.progress.factory.ProgressProvider;
import com.lorvavik.connection.socket.SocketSession;
import com.lorvavik.connection.socket.impl.SocketListener;
import com.lorvavik.connection.socket.impl.nio.NioSocket;
import com.lorvavik.event.socket.handler.SocketEventHandler;

public class AppModuleFactory extends DeviceSocketFactory implements ProgressProvider {
    @Override
    public ProgressDialog createDialog(Context context, boolean cancelable) {
        return null;
    }

    @Override
    public SocketEventHandler createEventFactory() {
        return null;
    }

    @Override
    public NioSocket createSocketImpl(SocketListener socketListener) {
        return null;
    }

    /**
     * A fresh listener per call matters because AppLifecycleListener keeps per-page state in its
     * fields.
     */
    @Override
    public PageLifecycleListener getConfig() {
        return new AppLifecycleListener();
    }

    @Override
    public SocketSession createChannel() {
        return new SocketConnection();
    }
}
