/*
 * Volley image cache keyed by URL, bounded to one eighth of the maximum heap and counted in
 * kilobytes.
 */
package app.ads;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

import com.android.volley.toolbox.ImageLoader;

public final class BitmapCache extends LruCache implements ImageLoader.ImageCache
{
    public BitmapCache()
    {
        // Example: a 256 MB heap limit gives 262144 KB / 8 = 32768 KB.
        super((int)(Runtime.getRuntime().maxMemory() / 1024L) / 8);
    }

    // Entry size in kilobytes.
    @Override
    public final int sizeOf(Object keyObject, Object valueObject)
    {
        String key = (String)keyObject;
        Bitmap bitmap = (Bitmap)valueObject;
        // Bitmaps under 1 KB count as 0 after integer division.
        return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
    }

    @Override
    public final Bitmap getBitmap(String url)
    {
        return (Bitmap)get(url);
    }

    @Override
    public final void putBitmap(String url, Bitmap bitmap)
    {
        put(url, bitmap);
    }
}
