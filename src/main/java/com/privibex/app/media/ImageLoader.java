/*
 * Sends every load through request(), which sets the source URL or path and the disk cache
 * strategy on a Glide request. Each public overload then chains its own options onto that request
 * before handing it to the target ImageView: a placeholder, which is also used as the error image,
 * a bitmap transformation, or both.
 */
package com.privibex.app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Loads a picture from a URL or file path into an ImageView with Glide.
 */
public class ImageLoader {

    /** The placeholder also shows when the load fails. */
    public static void load(Context context, ImageView view, String url, int placeholder, DiskCacheStrategy strategy) {
        request(context, url, strategy).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void load(Context context, ImageView view, String url, int placeholder, DiskCacheStrategy strategy,
                            Transformation<Bitmap> transformation) {
        request(context, url, strategy).placeholder(placeholder).error(placeholder)
                .bitmapTransform(transformation).into(view);
    }

    public static void load(Context context, ImageView view, String url, DiskCacheStrategy strategy,
                            Transformation<Bitmap> transformation) {
        request(context, url, strategy).bitmapTransform(transformation).into(view);
    }

    /**
     * This is the common first step for all three overloads, which add placeholder, error and
     * transformation options to the returned builder before calling into().
     */
    private static DrawableRequestBuilder<String> request(Context context, String url, DiskCacheStrategy strategy) {
        return Glide.with(context).load(url).diskCacheStrategy(strategy);
    }
}
