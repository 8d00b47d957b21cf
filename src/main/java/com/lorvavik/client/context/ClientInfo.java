package com.lorvavik.client.context;

public interface ClientInfo {

    /**
     * Read by AppConfig: getVersion gives the app key, getName the secret, getPlatform the server
     * URL, getModel the device id and getOsVersion the channel id.
     */
    public int getCode(String key);

    public String getName();

    public String getVersion();

    public String getProperty(String key);

    public String getPlatform();

    public String getModel();

    public String getOsVersion();

    public String getLocale();

    public String getTimezone();
}
