/*
 * Builds the star bars of the ratings screen. The product, name, image and rating summary arrive
 * through the constructor. loadStarRatings sends five review requests, one per star value, and
 * keeps only the total each one reports. Each reply fills the bar for its star value and calls
 * notifyChange, so the bound views read the five getters again. The running requests are kept in
 * mCalls, so cancel can drop them.
 */
package com.selravik.product.ratings.model;

import android.content.res.Resources;

import androidx.databinding.BaseObservable;

import com.selravik.product.R;
import com.selravik.product.reviews.ReviewDescriptor;
import com.selravik.product.reviews.model.ProductReviews;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * The ratings summary of one product: its name and image, its average rating, and a bar per star
 * rating with the number of reviews that gave it.
 */
public class RatingViewModel extends BaseObservable {

    /**
     * Sets the size of mStarRatings and the range of the loop in loadStarRatings; the five getters
     * use the fixed indexes 0 to 4.
     */
    private static final int MAX_STARS = 5;

    private final ProductWithType mProduct;
    private final String mProductName;
    private final String mImageUrl;
    private final ProductRating mProductRating;
    /**
     * The bar of n stars at index n - 1; null until its count arrives.
     */
    private final RatingProgressModel[] mStarRatings = new RatingProgressModel[MAX_STARS];
    /**
     * Holds the requests of the latest loadStarRatings, so cancel can drop them; cancel empties
     * it.
     */
    private final List<Call<ProductReviews>> mCalls = new ArrayList<>();

    public RatingViewModel(final ProductWithType product, final String productName, final String imageUrl,
                           final ProductRating productRating) {
        mProduct = product;
        mProductName = productName;
        mImageUrl = imageUrl;
        mProductRating = productRating;
    }

    public String getProductName() {
        return mProductName;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public ProductRating getProductRating() {
        return mProductRating;
    }

    /**
     * A star value s sits at index s - 1, so five stars is index 4; the result is null while its
     * request is pending or after that request failed.
     */
    public RatingProgressModel getFiveStar() {
        return mStarRatings[4];
    }

    public RatingProgressModel getFourStar() {
        return mStarRatings[3];
    }

    public RatingProgressModel getThreeStar() {
        return mStarRatings[2];
    }

    public RatingProgressModel getTwoStar() {
        return mStarRatings[1];
    }

    public RatingProgressModel getOneStar() {
        return mStarRatings[0];
    }

    /**
     * Counts the reviews of each star rating: one request per rating, filtered on it, whose total is
     * the count. Each bar shows once its count arrives.
     */
    public void loadStarRatings(final Resources resources, final String contentLocale) {
        // Cancelling first drops the requests of an earlier load, so mCalls holds only this load's
        // calls.
        cancel();
        for (int stars = 1; stars <= MAX_STARS; stars++) {
            final int index = stars - 1;
            // The star count picks the plural form and is also its format argument, so 1 gives the
            // singular caption and 2 to 5 the plural one.
            final String title = resources.getQuantityString(R.plurals.product_rating_stars, stars, stars);
            // Only the total of the reply is read, so a page of one review is enough to get the
            // count for this star value.
            final Call<ProductReviews> call = ReviewsViewModel.getReviews(new ReviewDescriptor(mProduct)
                    .setContentLocale(contentLocale).setRating(String.valueOf(stars)).setLimit(1));
            mCalls.add(call);
            call.enqueue(new Callback<ProductReviews>() {
                @Override
                public void onResponse(final Call<ProductReviews> call, final Response<ProductReviews> response) {
                    final ProductReviews productReviews = response.body();
                    if (!response.isSuccessful() || productReviews == null) {
                        Timber.w("Unable to count the %d star reviews, response code: %d", index + 1, response.code());
                        return;
                    }
                    final int count = productReviews.getTotalResult();
                    // The bar is filled with this count out of the product's total review count;
                    // for example, 12 three-star reviews out of 40 fills the bar to 12/40.
                    mStarRatings[index] = new RatingProgressModel(title, count, mProductRating.getTotalReviewCount(),
                            String.valueOf(count));
                    // The getters are not @Bindable, so the whole object is marked changed rather
                    // than one property.
                    notifyChange();
                }

                @Override
                public void onFailure(final Call<ProductReviews> call, final Throwable throwable) {
                    // A call dropped by cancel ends here too, and it is not logged.
                    if (!call.isCanceled()) {
                        Timber.w(throwable, "Unable to count the %d star reviews", index + 1);
                    }
                }
            });
        }
    }

    /**
     * Drops the requests still running.
     */
    public void cancel() {
        for (Call<ProductReviews> call : mCalls) {
            call.cancel();
        }
        // Emptying the list stops a later cancel from reaching these calls again and keeps the
        // list from growing over reloads.
        mCalls.clear();
    }
}
