package com.selravik.product;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.product.ratings.model.ProductRating;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import timber.log.Timber;

/**
 * Shows the rating of a product in the given views: the stars, the average as text and the number
 * of reviews. The views stay hidden until a rating with at least one review arrives.
 */
public class RatingComponent {

    private final LinearLayout mRatingLayout;
    private final AppCompatRatingBar mRatingBar;
    private final TextView mCaption;
    private final TextView mReviewCount;

    private ProductRating mProductRating;
    private Call<ProductRating> mCall;

    public RatingComponent(final LinearLayout ratingLayout, final AppCompatRatingBar ratingBar,
                           final TextView caption, final TextView reviewCount) {
        mRatingLayout = ratingLayout;
        mRatingBar = ratingBar;
        mCaption = caption;
        mReviewCount = reviewCount;
        mRatingLayout.setVisibility(View.GONE);
    }

    /**
     * The rating shown, or null while none is.
     */
    public ProductRating getProductRating() {
        return mProductRating;
    }

    /**
     * Asks for the rating of the product; a request still running for an earlier product is
     * dropped.
     */
    public void loadRating(final RetailItemCommunication item) {
        clearRating();
        final String retailCode = AppConfigManager.getInstance().getRetailCode();
        final String languageCode = AppConfigManager.getInstance().getLanguageCode();
        if (item == null || TextUtils.isEmpty(item.getCompleteId()) || TextUtils.isEmpty(retailCode) || TextUtils.isEmpty(languageCode)) {
            return;
        }
        final Call<ProductRating> call = RetrofitHelper.getRetrofit().create(RatingNetworkService.class)
                .getRating(retailCode, languageCode, item.getCompleteId());
        mCall = call;
        call.enqueue(new Callback<ProductRating>() {
            @Override
            public void onResponse(final Call<ProductRating> call, final Response<ProductRating> response) {
                final ProductRating rating = response.body();
                if (call != mCall || !response.isSuccessful() || rating == null) {
                    return;
                }
                mCall = null;
                showRating(rating);
            }

            @Override
            public void onFailure(final Call<ProductRating> call, final Throwable throwable) {
                if (!call.isCanceled()) {
                    Timber.w(throwable, "Unable to get the product rating");
                }
            }
        });
    }

    /**
     * Hides the rating and drops a request still running.
     */
    public void clearRating() {
        if (mCall != null) {
            mCall.cancel();
            mCall = null;
        }
        mProductRating = null;
        mRatingLayout.setVisibility(View.GONE);
    }

    private void showRating(final ProductRating rating) {
        // A product nobody has reviewed shows no rating at all.
        if (rating.getTotalReviewCount() <= 0) {
            return;
        }
        mProductRating = rating;
        mRatingBar.setRating(rating.getAverageOverallRating());
        mCaption.setText(rating.getDisplayValue());
        mReviewCount.setText(mReviewCount.getResources().getString(R.string.product_rating_number_of_reviews,
                rating.getTotalReviewCount()));
        mRatingLayout.setVisibility(View.VISIBLE);
    }

    interface RatingNetworkService {
        /**
         * product is the complete id, "type,number".
         */
        @GET("catalog/v1/{cc}/{lc}/ratings")
        Call<ProductRating> getRating(@Path("cc") String retailCode, @Path("lc") String languageCode,
                                      @Query("product") String product);
    }
}
