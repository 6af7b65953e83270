package com.selravik.kompis.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.selravik.kompis.base.R;

import java.util.concurrent.ExecutionException;

import timber.log.Timber;

/**
 * Loads images into views through Glide, which caches them in memory and on disk. Unless a method
 * says otherwise, the no-image picture shows while loading and when loading fails.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void loadImageAsync(final Context context, final ImageView imageView, final String url) {
        Glide.with(context).load(url).placeholder(R.drawable.no_image_med).error(R.drawable.no_image_med).into(imageView);
    }

    public static void loadImageAsync(final Context context, final ImageView imageView, final int drawableRes) {
        Glide.with(context).load(drawableRes).into(imageView);
    }

    public static void loadImageNoPlaceholder(final Context context, final ImageView imageView, final String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Loads the image scaled to size x size pixels.
     */
    public static void loadImageAsyncWithResize(final Context context, final ImageView imageView, final String url,
            final int size) {
        Glide.with(context).load(url).override(size).placeholder(R.drawable.no_image_med)
                .error(R.drawable.no_image_med).into(imageView);
    }

    /**
     * The listener hears whether the load succeeded or failed.
     */
    public static void loadImageAsyncCallback(final Context context, final ImageView imageView, final String url,
            final RequestListener<Drawable> listener) {
        Glide.with(context).load(url).listener(listener).error(R.drawable.no_image_med).into(imageView);
    }

    /**
     * Banners fade in, without a placeholder.
     */
    public static void loadBanner(final Context context, final ImageView imageView, final String url) {
        Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    /**
     * Stops a running load into the view and clears it.
     */
    public static void cancelRequest(final Context context, final ImageView imageView) {
        Glide.with(context).clear(imageView);
    }

    /**
     * Loads the image into the cache without showing it.
     */
    public static void preloadImage(final Context context, final String url) {
        Glide.with(context).load(url).preload();
    }

    /**
     * Blocks until the image is loaded, so it must not run on the main thread.
     *
     * @return the image, or null when it could not be loaded
     */
    public static Bitmap getImageSynchronously(final Context context, final String url) {
        try {
            return Glide.with(context).asBitmap().load(url).submit().get();
        } catch (ExecutionException e) {
            Timber.w(e, "Loading image failed: %s", url);
        } catch (InterruptedException e) {
            Timber.w(e, "Loading image interrupted: %s", url);
            Thread.currentThread().interrupt();
        }
        return null;
    }
}
