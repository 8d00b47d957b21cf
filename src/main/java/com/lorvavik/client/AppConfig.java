/*
 * Process-wide configuration held in public static fields that any code can read or change, with
 * no synchronization. Most getters read the live ClientInfo registered in ClientContext on each
 * call: the app key comes from its version, the secret from its name, the server URL from its
 * platform, the device id from its model and the channel id from its OS version. These getters
 * throw NullPointerException until ClientContext.setNetwork has been called.
 */
package com.lorvavik.client;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.enumerate.APILevel;

/**
 * 移动端程序配置参数
 */
public class AppConfig {

    
    public static float scale;
    /**
     * Screen width in pixels.
     */
    public static int screenWidth;
    public static String baseUrl;
    public static String host;
    public static int port;
    public static int timeout;
    public static int retryCount;
    public static int bufferSize;
    public static int threadCount;
    public static int heartbeatInterval;
    public static int maxConnections;

    /**
     * Starts at ONLINE, and getApiLevel returns whatever value is currently stored here.
     */
    public static APILevel apiLevel = APILevel.ONLINE;

    /**
     * debugMode controls console output in ConsoleLogger and gates SqlLog.debug and SqlLog.error;
     * verbose gates SqlLog.trace and SqlLog.info.
     */
    public static boolean debugMode = false;
    public static boolean verbose = false;
    public static boolean testMode = false;


    public static final String getAppKey() {
        return ClientContext.getInstance().getNetwork().getVersion();
    }

    public static String getAppSecret() {
        return ClientContext.getInstance().getNetwork().getName();
    }

    public static String getServerUrl() {
        return ClientContext.getInstance().getNetwork().getPlatform();
    }

    public static APILevel getApiLevel() {
        return apiLevel;
    }

    public static String getDeviceId() {
        return ClientContext.getInstance().getNetwork().getModel();
    }

    public static String getChannelId() {
        return ClientContext.getInstance().getNetwork().getOsVersion();
    }
}
