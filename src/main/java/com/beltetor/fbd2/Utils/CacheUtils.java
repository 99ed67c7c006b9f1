/*
 * Deletes everything under the cache folder depth first, but keeps the folder itself.
 */
package com.beltetor.fbd2.Utils;

import android.content.Context;

import java.io.File;

/**
 * Empties the app's cache folder, the WebView's cache included.
 */
public class CacheUtils {

    public static void clearCache(Context context) {
        File[] files = context.getCacheDir().listFiles();
        if (files != null)
            for (File file : files)
                delete(file);
    }

    private static void delete(File file) {
        // listFiles gives null for a plain file, which ends the recursion; children go first
        // because a folder must be empty before it can be deleted.
        File[] children = file.listFiles();
        if (children != null)
            for (File child : children)
                delete(child);
        file.delete();
    }
}
