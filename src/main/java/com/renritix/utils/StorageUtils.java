package com.renritix.utils;

import android.content.Context;

import java.io.File;

/**
 * Storage directories.
 */
public class StorageUtils {

    /**
     * @return the app's external cache directory (created if needed), or the internal cache
     * directory when there is no external storage
     */
    public static File getExternalCacheCustomDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
