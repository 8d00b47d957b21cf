package com.talrivan.corefeature.education.client;

import com.lorvavik.client.AppConfig;
import com.lorvavik.util.CommonUtil;

/**
 * 类用途:服务器配置信息
 */
public class ServerConfig extends AppConfig {

    public static String serverUrl;

    /**
     * Returns true when serverUrl is valid, despite the method name.
     */
    public static boolean isServerUrlEmpty() {
        return CommonUtil.isValid(serverUrl);
    }

    /**
     * The context path should start with "/"; it is appended after "/api".
     */
    public static String getApiUrl(String contextPath) {
        //http://host:80/nw/api/common/login
        return String.format(getApiBaseUrl() + "/api%s", contextPath);
    }

    /**
     * The base URL is concatenated into the format string, so a "%" in it would break
     * String.format.
     */
    public static String getWebUrl(String contextPath) {
        //http://host:80/nw/aboutus
        return String.format(getWebBaseUrl() + "%s", contextPath);
    }

    /**
     * An API level outside these four yields null, and callers then build URLs beginning with
     * "null".
     */
    private static String getWebBaseUrl() {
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

    private static String getApiBaseUrl() {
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
