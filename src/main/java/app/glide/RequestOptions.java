package app.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * The adapters' image options: collects the choices and builds Glide's RequestOptions from them.
 */
public final class RequestOptions
{
    // When set, the image is only scaled down to fit the view before its transforms, never enlarged.
    public boolean scaleOnly;

    /**
     * Collects every choice; build() copies it, so options already handed out never change
     * afterwards.
     */
    private final com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();

    // The transforms are applied in the order given.
    @SafeVarargs
    public final RequestOptions transform(Transformation<Bitmap>... transformations)
    {
        // Each call replaces the transforms set before rather than adding to them.
        options.transform(transformations);
        return this;
    }

    public RequestOptions applyTransform(Transformation<Bitmap> transformation)
    {
        options.transform(transformation);
        return this;
    }

    public RequestOptions skipMemoryCache()
    {
        // The image is neither read from nor written to the memory cache.
        options.skipMemoryCache(true);
        return this;
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy)
    {
        options.diskCacheStrategy(strategy);
        return this;
    }

    public com.bumptech.glide.request.RequestOptions build()
    {
        // Downsampling goes on the copy only, so scaleOnly can be changed between builds.
        com.bumptech.glide.request.RequestOptions built = options.clone();
        return scaleOnly ? built.downsample(DownsampleStrategy.CENTER_INSIDE) : built;
    }
}
