/*
 * Reports storage and memory sizes in whole megabytes, truncated. Storage sizes are block size
 * times block count, divided by 1024 twice. For example, 262144 blocks of 4096 bytes are
 * 1073741824 bytes, which gives 1024.
 */
package com.selnedor.android.util;

import android.app.ActivityManager;
import android.os.Environment;
import android.os.StatFs;

public class StorageMemoryInfo {
    public static long getTotalInternalStorageMb() {
        StatFs localStatFs = new StatFs(Environment.getDataDirectory().getPath());
        long l1 = localStatFs.getBlockSize();
        long l2 = localStatFs.getBlockCount();
        return l1 * l2 / 1024L / 1024L;
    }

    public static long getAvailableInternalStorageMb() {
        StatFs localStatFs = new StatFs(Environment.getDataDirectory().getPath());
        long l1 = localStatFs.getBlockSize();
        long l2 = localStatFs.getAvailableBlocks();
        return l1 * l2 / 1024L / 1024L;
    }

    public static int getAvailableMemoryMb() {
        // "activity" is Context.ACTIVITY_SERVICE.
        ActivityManager localActivityManager = (ActivityManager) AppContextHolder.getAppContext().getSystemService("activity");
        ActivityManager.MemoryInfo localMemoryInfo = new ActivityManager.MemoryInfo();
        localActivityManager.getMemoryInfo(localMemoryInfo);
        long l = localMemoryInfo.availMem;
        // availMem is in bytes; the int cast holds up to about 2 million MB.
        return (int) (l / 1024L / 1024L);
    }

    public static long getAvailableExternalStorageMb() {
        // Measures the primary external storage directory, not the data partition.
        StatFs localStatFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long l1 = localStatFs.getBlockSize();
        long l2 = localStatFs.getAvailableBlocks();
        return l1 * l2 / 1024L / 1024L;
    }

    public static long getTotalExternalStorageMb() {
        StatFs localStatFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long l1 = localStatFs.getBlockSize();
        long l2 = localStatFs.getBlockCount();
        return l1 * l2 / 1024L / 1024L;
    }
}
