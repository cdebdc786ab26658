/*
 * Holds decoded bitmaps keyed by their address string in a synchronized HashMap; get, put and
 * clear each lock the map for a single call, and a later put for the same address replaces the
 * earlier bitmap.
 */
package com.evtavia.beststatus;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps loaded bitmaps in memory by their address; safe to use from the loader's threads.
 */
class MemoryCache {
    private final Map<String, Bitmap> bitmaps = Collections.synchronizedMap(new HashMap<String, Bitmap>());

    /**
     * Returns null when nothing, or a failed load, is kept for the address.
     */
    Bitmap get(String url) {
        return bitmaps.get(url);
    }

    void put(String url, Bitmap bitmap) {
        bitmaps.put(url, bitmap);
    }

    void clear() {
        bitmaps.clear();
    }
}
