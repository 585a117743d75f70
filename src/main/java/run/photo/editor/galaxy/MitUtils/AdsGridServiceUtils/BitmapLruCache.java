/*
 * Memory cache for Volley's ImageLoader that limits bitmaps by their total size in kilobytes, not
 * by how many there are.
 */
package run.photo.editor.galaxy.MitUtils.AdsGridServiceUtils;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache extends LruCache<String, Bitmap> implements
        ImageLoader.ImageCache {
    public BitmapLruCache() {
        this(getDefaultLruCacheSize());
    }

    public BitmapLruCache(int sizeInKiloBytes) {
        super(sizeInKiloBytes);
    }

    public static int getDefaultLruCacheSize() {
        // Uses one eighth of the heap limit; for example, a 256 MB max heap gives 262144 KB / 8 =
        // 32768 KB of cache.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        return maxMemory / 8;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
       // The size is in KB, the same unit as the maxSize passed to super; a 100x100 ARGB bitmap
       // has 400-byte rows, so 400 * 100 / 1024 = 39 KB.
       return value.getRowBytes() * value.getHeight() / 1024;
    }

    @Override
    public Bitmap getBitmap(String url) {

        return this.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        this.put(url, bitmap);

    }
}
