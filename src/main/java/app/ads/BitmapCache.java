package app.ads;

import android.graphics.Bitmap;

public final class BitmapCache extends r.e_2
{
    public BitmapCache()
    {
        // Capacity is one eighth of the maximum heap in kilobytes; a 256 MB heap gives 32768 KB.
        super((int)(Runtime.getRuntime().maxMemory() / 1024L) / 8);
    }

    // Entry size in kilobytes.
    @Override
    public final int e(Object keyObject, Object valueObject)
    {
        String key = (String)keyObject;
        Bitmap bitmap = (Bitmap)valueObject;
        // Kilobytes match the capacity unit; bitmaps under 1 KB count as zero.
        return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
    }
}
