/*
 * Keeps decoded bitmaps in memory and downloaded files on disk. Memory entries are keyed by uri
 * plus decode size, so one image can be held at several sizes. The disk keeps one file per uri,
 * named by its MD5, which is decoded again for each size. getBitmapFromDiskCache and
 * addBitmapToMemoryCache feed the memory cache, and saveToDiskCache is the only writer of the disk
 * directory.
 */
package com.selnedor.android.library.xutils.bitmap.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.selnedor.android.library.xutils.bitmap.BitmapDisplayConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 图片缓存：内存中按 uri 和解码尺寸缓存 Bitmap，磁盘上按 uri 的 MD5 保存下载的原始文件
 */
public class BitmapCache {
    private final LruCache<String, Bitmap> memoryCache;
    private final File diskCacheDir;

    public BitmapCache(File diskCacheDir, int memoryCacheSize) {
        this.diskCacheDir = diskCacheDir;
        this.memoryCache = new LruCache<String, Bitmap>(memoryCacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Counts bytes, matching the byte budget from BitmapGlobalConfig; e.g. a 1000x800
                // ARGB_8888 bitmap has 4000-byte rows and counts 3,200,000.
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    public static String memoryKey(String uri, BitmapDisplayConfig config) {
        // Without a config, or in original mode, the key is the bare uri; otherwise the size is
        // appended, e.g. "_1080_1920".
        return config == null || config.isShowOriginal() ? uri : uri + config.getBitmapMaxSize();
    }

    public Bitmap getBitmapFromMemCache(String uri, BitmapDisplayConfig config) {
        return uri == null ? null : memoryCache.get(memoryKey(uri, config));
    }

    public Bitmap addBitmapToMemoryCache(String uri, Bitmap bitmap, BitmapDisplayConfig config) {
        // Returns the given bitmap so calls can be chained; null in gives null out, and nothing is
        // stored.
        if (uri == null || bitmap == null) {
            return null;
        }
        memoryCache.put(memoryKey(uri, config), bitmap);
        return bitmap;
    }

    /**
     * uri 对应的磁盘缓存文件（不一定存在）
     */
    public File getDiskCacheFile(String uri) {
        // The same file serves every decode size, since it holds the undecoded bytes.
        return new File(diskCacheDir, md5(uri));
    }

    /**
     * 从磁盘缓存解码，成功后放入内存缓存
     */
    public Bitmap getBitmapFromDiskCache(String uri, BitmapDisplayConfig config) {
        if (uri == null) {
            return null;
        }
        File file = getDiskCacheFile(uri);
        if (!file.isFile()) {
            return null;
        }
        // decodeFile returns null for a file it cannot decode, and then nothing is cached.
        Bitmap bitmap = decodeFile(file.getAbsolutePath(), config);
        return addBitmapToMemoryCache(uri, bitmap, config);
    }

    /**
     * 把流写入 uri 的磁盘缓存文件
     */
    public File saveToDiskCache(String uri, InputStream in) throws IOException {
        // mkdirs is false when the directory already exists, so only a missing or non-directory
        // path fails.
        if (!diskCacheDir.mkdirs() && !diskCacheDir.isDirectory()) {
            throw new IOException("cannot create " + diskCacheDir);
        }
        // 每次下载写自己的临时文件，同一 uri 并发下载时互不覆盖；renameTo 原子地替换已有的目标文件
        File tmp = File.createTempFile(md5(uri), ".tmp", diskCacheDir);
        FileOutputStream out = new FileOutputStream(tmp);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
        }
        File target = getDiskCacheFile(uri);
        // On a failed rename the temporary file is removed so it does not pile up.
        if (!tmp.renameTo(target)) {
            tmp.delete();
            throw new IOException("cannot write " + target);
        }
        return target;
    }

    /**
     * 按最大尺寸解码（2 的幂次缩小），原图模式不缩小
     */
    public static Bitmap decodeFile(String path, BitmapDisplayConfig config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (config != null && !config.isShowOriginal()) {
            // The first pass reads only the image size, so the sample is chosen before any pixels
            // are allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight, config.getBitmapMaxSize());
            options.inJustDecodeBounds = false;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Doubles the sample while halving again still leaves a side at least as large as its positive
     * limit; 0 limits are ignored. For 4000x3000 with 1080x1920: 2000>=1080 gives 2, then 1000 and
     * 750 are both under, so a 2000x1500 bitmap.
     */
    static int sampleSize(int width, int height, BitmapSize max) {
        int sample = 1;
        if (max == null) {
            return sample;
        }
        while ((max.getWidth() > 0 && width / (sample * 2) >= max.getWidth())
                || (max.getHeight() > 0 && height / (sample * 2) >= max.getHeight())) {
            sample *= 2;
        }
        return sample;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // BigInteger drops leading zero bytes, so %032x pads back to 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Fallback name when MD5 or UTF-8 is not available.
            return String.valueOf(text.hashCode());
        }
    }
}
