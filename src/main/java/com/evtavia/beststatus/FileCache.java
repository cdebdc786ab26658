/*
 * Maps a picture address to a file in the images folder under the app's cache directory. The file
 * is named by the decimal string of the address's hashCode, so one address always gives the same
 * file.
 */
package com.evtavia.beststatus;

import android.content.Context;

import java.io.File;

/**
 * Names the files, in a folder of the app's cache directory, that downloaded pictures are kept in.
 */
class FileCache {
    private final File cacheDir;

    FileCache(Context context) {
        cacheDir = new File(context.getCacheDir(), "images");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    /**
     * The file for an address; it exists only once the picture has been downloaded into it.
     */
    File getFile(String url) {
        return new File(cacheDir, String.valueOf(url.hashCode()));
    }
}
