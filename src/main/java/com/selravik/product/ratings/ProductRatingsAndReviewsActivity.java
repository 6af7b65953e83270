package com.selravik.product.ratings;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.product.ProductDetailsFragment;
import com.selravik.product.R;
import com.selravik.product.databinding.ProductRatingsAndReviewsBinding;
import com.selravik.product.ratings.model.ProductRating;
import com.selravik.product.ratings.model.ProductWithType;
import com.selravik.product.ratings.model.RatingViewModel;
import com.selravik.product.ratings.model.ReviewsViewModel;

import java.util.Locale;

/**
 * The ratings and reviews of a product: its average rating and a bar per star rating, then its
 * reviews, which load a page at a time as the user scrolls to the end. The product page passes the
 * product and its rating as extras.
 */
public class ProductRatingsAndReviewsActivity extends BaseLocaleActivity {

    /**
     * The next page loads when the end of the list is this close to the bottom of the screen.
     */
    private static final int LOAD_MORE_DISTANCE_PX = 200;

    private RatingViewModel mRatingViewModel;
    private ReviewsViewModel mReviewsViewModel;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        final ProductWithType product = new ProductWithType(intent.getStringExtra(ProductDetailsFragment.PRODUCT_TYPE),
                intent.getStringExtra(ProductDetailsFragment.PRODUCT_ID));
        final ProductRating productRating = new ProductRating(intent.getFloatExtra(ProductDetailsFragment.PRODUCT_RATING, 0f),
                intent.getStringExtra(ProductDetailsFragment.PRODUCT_RATING_DISPLAY_VALUE),
                intent.getIntExtra(ProductDetailsFragment.PRODUCT_NBR_REVIEWS, 0));
        // The reviews are asked for in the app's language and country, as "<language>-<COUNTRY>".
        final String contentLocale = AppConfigManager.getInstance().getLanguageCode() + "-"
                + AppConfigManager.getInstance().getRetailCode().toUpperCase(Locale.US);

        mRatingViewModel = new RatingViewModel(product, intent.getStringExtra(ProductDetailsFragment.PRODUCT_NAME),
                intent.getStringExtra(ProductDetailsFragment.PRODUCT_IMAGE_URL), productRating);
        mReviewsViewModel = new ReviewsViewModel(product, contentLocale);

        final ProductRatingsAndReviewsBinding binding = DataBindingUtil.setContentView(this, R.layout.product_ratings_and_reviews);
        binding.setRatingViewModel(mRatingViewModel);
        binding.setReviewsViewModel(mReviewsViewModel);
        ((NestedScrollView) binding.getRoot()).setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    if (scrollY + scrollView.getHeight() >= scrollView.getChildAt(0).getHeight() - LOAD_MORE_DISTANCE_PX) {
                        mReviewsViewModel.loadMoreReviews();
                    }
                });

        mRatingViewModel.loadStarRatings(getResources(), contentLocale);
        mReviewsViewModel.loadReviews();
    }

    @Override
    protected void onDestroy() {
        mRatingViewModel.cancel();
        mReviewsViewModel.cancel();
        super.onDestroy();
    }
}
