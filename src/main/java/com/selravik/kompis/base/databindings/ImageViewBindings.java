/*
 * Static data-binding adapters that map the layout attributes imageResource, imageUrl and
 * background onto views.
 */
package com.selravik.kompis.base.databindings;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.databinding.BindingAdapter;

import com.selravik.kompis.base.util.ImageLoader;

/**
 * Binding adapters for images.
 */
public final class ImageViewBindings {

    private ImageViewBindings() {
    }

    /**
     * Shows a drawable resource; 0 clears the image.
     */
    @BindingAdapter("imageResource")
    public static void setImageResource(final ImageView imageView, @DrawableRes final int drawableRes) {
        imageView.setImageResource(drawableRes);
    }

    /**
     * Loads the image at the URL.
     */
    @BindingAdapter("imageUrl")
    public static void setImageUrl(final ImageView imageView, final String url) {
        // Loading is left to ImageLoader, given the view's own context.
        ImageLoader.loadImageAsync(imageView.getContext(), imageView, url);
    }

    @BindingAdapter("background")
    public static void setBackground(final View view, final Drawable background) {
        // A null drawable removes the view's background.
        view.setBackground(background);
    }
}
