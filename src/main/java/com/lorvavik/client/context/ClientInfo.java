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

    /**
     * Text of the mock response stored under this resource id.
     */
    public String getMockContent(String resId);

    /**
     * Text of a file of the client, such as a mock response file.
     */
    public String readFile(String fileName);

    /**
     * Key used by CryptoHelper to encrypt and decrypt with the db helper.
     */
    public String getCryptoKey();

    /**
     * Key appended to a request's json before its md5 signature is computed.
     */
    public String getSignKey();
}
