/*
 * Listens for the connectivity broadcast and reads whether the active network is connected. It
 * reports only real changes to MobileListenerManager, through registerConnectedListener or
 * registerDisconnectedListener.
 */
package com.selnedor.android.common.module;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorvavik.event.MobileListenerManager;

/**
 * Tells the MobileListener set when the device gets or loses its network connection.
 */
public class NetworkChangeModule extends BroadcastReceiver implements AppModule {
    /**
     * Last reported state. It is null until the first broadcast, so that first broadcast is always
     * reported.
     */
    private Boolean connected;

    @Override
    public void start(Application application) {
        application.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing service or no active network counts as disconnected.
        boolean now = info != null && info.isConnected();
        // only changes are reported
        if (connected != null && connected.booleanValue() == now)
            return;
        // For example, after a connected report, another connected broadcast returns early; a
        // later disconnected one stores false and reports it.
        connected = now;
        if (now)
            MobileListenerManager.getInstance().registerConnectedListener();
        else
            MobileListenerManager.getInstance().registerDisconnectedListener();
    }
}
