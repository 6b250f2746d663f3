/*
 * An LRU cache whose entries are weighed by bitmap memory in kilobytes, so the capacity given to
 * the constructor is a kilobyte budget.
 */
package com.dordador.photoframes.creative;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.LruCache;

/** In-memory LRU bitmap cache sized in kilobytes. */
class BitmapCache extends LruCache<Object, Object> {
    final ThumbnailAdapter adapter;
    BitmapCache(ThumbnailAdapter thumbnailAdapter, int cacheSize) {
        super(cacheSize);
        this.adapter = thumbnailAdapter;
    }

    @SuppressWarnings("deprecation")
    protected int bitmapSize(String key, Bitmap value) {
        final int bitmapSize;
        // getByteCount exists from API 12. Older releases get the same byte total from row stride
        // times height, e.g. 100 rows of 400 bytes is 40000 bytes, weighed as 39 KB.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1)
            bitmapSize = value.getByteCount();
        else
            bitmapSize = value.getRowBytes() * value.getHeight();
        // The cache size is given in kilobytes
        return bitmapSize / 1024;
    }

    @Override
    protected int sizeOf(Object key, Object value) {

        // A non-String key or non-Bitmap value throws ClassCastException here.
        return bitmapSize((String) key, (Bitmap) value);
    }
}
