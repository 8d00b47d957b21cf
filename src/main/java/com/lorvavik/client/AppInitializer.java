/*
 * Registers the default mobile listener with the listener manager once per process. The lock and
 * flag make repeated or concurrent calls to init add it only once.
 */
package com.lorvavik.client;

import com.lorvavik.event.DefaultMobileListener;
import com.lorvavik.event.MobileListenerManager;

public class AppInitializer {


    private static final Object LOCK = new Object();

    /**
     * Read and written only inside LOCK, so only the first caller performs the registration.
     */
    private static boolean initialized = false;
    public static void init() {
        synchronized (LOCK) {
            if (!initialized) {
                initialized = true;
                MobileListenerManager.getInstance().add(DefaultMobileListener.getInstance());

            }
        }


    }
}
