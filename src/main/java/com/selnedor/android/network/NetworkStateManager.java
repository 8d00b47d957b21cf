/*
 * Answers questions about the device's network: whether the active connection is cellular, and
 * which IPv4 address the device has on the local network. There is one shared instance, and
 * nothing is cached; each call asks the system anew.
 */
package com.selnedor.android.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selnedor.android.util.AppContextHolder;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's network state.
 */
public class NetworkStateManager {
    /**
     * Created when the class loads; it holds no fields.
     */
    private static final NetworkStateManager INSTANCE = new NetworkStateManager();

    public static NetworkStateManager getInstance() {
        return INSTANCE;
    }

    private NetworkInfo activeNetwork() {
        // Uses the application context, so no Activity is needed; a missing ConnectivityManager is
        // treated as no network.
        ConnectivityManager manager = (ConnectivityManager) AppContextHolder.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * Whether the active connection is a mobile (cellular) one, where downloads cost the user.
     */
    public boolean isMobileConnected() {
        NetworkInfo info = activeNetwork();
        // false when offline, still connecting, or on Wi-Fi or any other type.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * The device's IPv4 address on the local network, or null when there is none.
     */
    public String getLocalIpAddress() {
        try {
            // Interfaces that are down or loopback are skipped, and the first non-loopback IPv4
            // address of the rest is returned in the order the system lists them; IPv6 addresses
            // are never returned.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback())
                    continue;
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress())
                        return address.getHostAddress();
                }
            }
        } catch (Exception e) {
            // no network interfaces readable
        }
        // Also reached when an exception was caught above.
        return null;
    }
}
