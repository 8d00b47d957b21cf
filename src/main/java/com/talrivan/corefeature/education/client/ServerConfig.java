/*
 * Resolves the base addresses for API and web requests. A valid serverUrl system property
 * overrides everything; otherwise the AppConfig API level picks one of four fixed hosts. getApiUrl
 * and getWebUrl append a context path to those bases, and the API one inserts an /api segment
 * first.
 */
package com.talrivan.corefeature.education.client;

import com.lorvavik.client.AppConfig;
import com.lorvavik.util.CommonUtil;

/**
 * 类用途:服务器配置信息
 */
public class ServerConfig extends AppConfig {

    /**
     * Read once when the class loads, so a property set later only takes effect if this public
     * field is assigned directly.
     */
    public static String serverUrl = System.getProperty("serverUrl");

    /**
     * 渠道名，启动时从清单的 UMENG_CHANNEL 读取。
     */
    public static String channel;

    /**
     * 应用版本号，与服务器下发的题量限制中的版本比对。
     */
    public static int versionCode;

    /**
     * 渠道有效时才可写入会话。
     */
    public static boolean isChannelUpdatable() {
        return CommonUtil.isValid(channel);
    }

    public static boolean isServerUrlEmpty() {
        return CommonUtil.isValid(serverUrl);
    }

    public static String getApiUrl(String contextPath) {
        //http://host:80/nw/api/common/login
        return String.format(getApiBaseUrl() + "/api%s", contextPath);
    }

    public static String getWebUrl(String contextPath) {
        //http://host:80/nw/aboutus
        return String.format(getWebBaseUrl() + "%s", contextPath);
    }

    /**
     * API levels other than the four listed fall through the switch and return null.
     */
    private static String getWebBaseUrl() {
        if (CommonUtil.isValid(serverUrl)) return serverUrl;
        switch (AppConfig.getApiLevel()) {
            case ONLINE:
                return "http://www.main-site.example/nw";
            case PREVIEW:
                return "http://www.staging-site.example/nw";
            case DEV:
                return "http://192.168.0.104:8080/nw";
            case BETA:
                return "http://10.200.48.210:8080/nw";
        }
        return null;
    }

    /**
     * Makes the same choice as the web base, but the online and preview levels use separate API
     * hosts over HTTPS.
     */
    private static String getApiBaseUrl() {
        if (CommonUtil.isValid(serverUrl)) return serverUrl;
        switch (AppConfig.getApiLevel()) {
            case ONLINE:
                return "https://api.main-site.example/nw";
            case PREVIEW:
                return "https://api.staging-site.example/nw";
            case DEV:
                return "http://192.168.0.104:8080/nw";
            case BETA:
                return "http://10.200.48.210:8080/nw";
        }
        return null;
    }
}
