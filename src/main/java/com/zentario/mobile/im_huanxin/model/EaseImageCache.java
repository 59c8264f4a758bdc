/*
 * Process-wide LRU cache of bitmaps keyed by path. It is created lazily by the synchronized
 * getInstance and bounded by total bytes rather than by entry count.
 */
package com.zentario.mobile.im_huanxin.model;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 已加载的大图，按路径缓存在内存里
 */
public class EaseImageCache {

    private static EaseImageCache imageCache;

    private final LruCache<String, Bitmap> cache;

    private EaseImageCache() {
        // 最多用可用内存的八分之一，按字节计
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        cache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // A bitmap's size is its row bytes times its height, so one 100 pixels high with
                // 400-byte rows counts as 40000 against the limit.
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    public static synchronized EaseImageCache getInstance() {
        if (imageCache == null) {
            imageCache = new EaseImageCache();
        }
        return imageCache;
    }

    public Bitmap put(String key, Bitmap value) {
        return cache.put(key, value);
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }
}
