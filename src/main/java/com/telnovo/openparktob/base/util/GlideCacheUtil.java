/*
 * Eager singleton that measures Glide's disk cache folder under the app cache directory and clears
 * Glide's caches. getCacheSize sums file lengths recursively and formats the total in binary
 * units. clearImageAllCache follows Glide's thread rules, clearing memory on the main thread and
 * the disk cache off it.
 */
package com.telnovo.openparktob.base.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;
import java.math.BigDecimal;

/**
 * Glide 图片缓存：磁盘缓存大小（空时为 "0.0Byte"），清除内存与磁盘缓存。
 */
public class GlideCacheUtil {
    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    private GlideCacheUtil() {
    }

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /** Glide 磁盘缓存目录的大小，如 0.0Byte、12.35KB、1.20MB */
    public String getCacheSize(Context context) {
        File dir = new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
        return formatSize(folderSize(dir));
    }

    /** 内存缓存在主线程清除，磁盘缓存在子线程清除 */
    public void clearImageAllCache(final Context context) {
        // The Runnables capture the application context rather than the context passed in.
        final Context app = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(app).clearMemory();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(app).clearDiskCache();
                }
            }).start();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Glide.get(app).clearMemory();
                }
            });
            // Off the main thread, the disk cache is cleared on the calling thread, so this call
            // blocks until that work is done.
            Glide.get(app).clearDiskCache();
        }
    }

    private long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null for an unreadable directory, which then counts as 0.
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static String formatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            // Below 1024 bytes the raw double is printed, so an empty cache gives 0.0Byte.
            return size + "Byte";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int i = 0;
        double value = kb;
        // Divides by 1024 until the value is under 1024 or the unit reaches TB; 1,500,000 bytes
        // gives 1464.8 KB, then 1.43MB after rounding half up to two places.
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
