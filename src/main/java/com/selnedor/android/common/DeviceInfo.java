/*
 * Every request field is read fresh on each call from the shared app context, the manifest
 * meta-data, system settings or the device defaults; nothing is cached. Only getSecret and
 * getMd5Param are left to the app, and getCryptoKey and getSignKey simply return them. Lookups
 * that fail give 0, "" or null instead of throwing.
 */
package com.selnedor.android.common;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.AppContextHolder;
import com.lorvavik.client.context.ClientInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The device and app facts sent with each request (ClientContext's network); the app supplies the
 * request-signing values.
 * The request packet sends getVersion as "view_size", getModel as "deviceOs", getName as
 * "appVersionNo", getPlatform as "deviceId" and getOsVersion as "CID" (the channel).
 */
public abstract class DeviceInfo implements ClientInfo {

    /** The secret that signs requests. */
    public abstract String getSecret();

    /** The MD5 parameter sent with signed requests. */
    public abstract String getMd5Param();

    /**
     * Meta-data key whose value getOsVersion reports as the channel.
     */
    static final String CHANNEL_KEY = "UMENG_CHANNEL";

    /**
     * An integer meta-data value of the manifest, 0 when missing or not a number.
     */
    @Override
    public int getCode(String key) {
        try {
            // A missing key gives null, which parseInt rejects like any non-number: "12" gives 12,
            // while null or "abc" give 0.
            return Integer.parseInt(getProperty(key));
        } catch (Exception e) {
            return 0;
        }
    }

    /** The app's version name, e.g. "3.2.1". */
    @Override
    public String getName() {
        Context context = AppContextHolder.getAppContext();
        try {
            // Any failure, such as a package lookup error, gives "" rather than null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The screen size in pixels, as "width*height". */
    @Override
    public String getVersion() {
        DisplayMetrics metrics = AppContextHolder.getAppContext().getResources().getDisplayMetrics();
        // The metrics are read on each call, so the value follows rotation: a 1080 by 2340 screen
        // gives "1080*2340" in portrait and "2340*1080" in landscape.
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    /** A meta-data value of the manifest, or null. */
    @Override
    public String getProperty(String key) {
        return ActivityUtils.PackageUtil.getMetaData(key);
    }

    /** The device id (the Android id of this device and user). */
    @Override
    public String getPlatform() {
        String id = Settings.Secure.getString(AppContextHolder.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null id is sent as "", so this field never carries null.
        return id == null ? "" : id;
    }

    /** The device's system, e.g. "android 9". */
    @Override
    public String getModel() {
        return "android " + Build.VERSION.RELEASE;
    }

    /** The channel the app was published through. */
    @Override
    public String getOsVersion() {
        String channel = getProperty(CHANNEL_KEY);
        return channel == null ? "" : channel;
    }

    @Override
    public String getLocale() {
        // Language and country joined by an underscore, for example "zh_CN".
        return Locale.getDefault().toString();
    }

    @Override
    public String getTimezone() {
        // A zone id such as "Asia/Shanghai", not an offset.
        return TimeZone.getDefault().getID();
    }

    /** The mock response for a resource id is the asset file of that name. */
    @Override
    public String getMockContent(String resId) {
        return readFile(resId);
    }

    /** Text of an asset file of the app, or null when it is missing. */
    @Override
    public String readFile(String fileName) {
        InputStream in = null;
        try {
            in = AppContextHolder.getAppContext().getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // The whole asset is collected in 4096-byte chunks before decoding, so a multi-byte
            // UTF-8 character split across two reads still decodes intact.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), "utf-8");
        } catch (Exception e) {
            return null;
        } finally {
            // The stream is closed whether reading succeeded or not, and an error while closing is
            // dropped, so text already read is still returned.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public String getCryptoKey() {
        return getSecret();
    }

    @Override
    public String getSignKey() {
        return getMd5Param();
    }
}
