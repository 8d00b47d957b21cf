package com.selnedor.android.common;

/**
 * Source of the device's request-signing values; the app supplies them.
 */
public abstract class DeviceInfo {

    /** The secret that signs requests. */
    public abstract String getSecret();

    /** The MD5 parameter sent with signed requests. */
    public abstract String getMd5Param();
}
