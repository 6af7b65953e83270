package com.selravik.storeapp.scanandshop.ui;

import androidx.databinding.BindingAdapter;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding adapters for Lottie animations.
 */
public final class LottieAnimationViewBindings {

    private LottieAnimationViewBindings() {
    }

    /**
     * Plays the animation stored in the assets under the given name, in a loop.
     */
    @BindingAdapter("animation")
    public static void setAnimation(final LottieAnimationView view, final String assetName) {
        view.setAnimation(assetName);
        view.setRepeatCount(com.airbnb.lottie.LottieDrawable.INFINITE);
        view.playAnimation();
    }
}
