/*
 * Loads the reviews of one product page by page for a RecyclerView. mDescriptor holds the query:
 * product, locale, offset, sort and rating. request() builds a call from it. At most one call runs
 * at a time, held in mCall; a non-null mCall also marks a page as loading, and the callbacks use
 * it to ignore replies of calls that were dropped. loadReviews starts again at offset 0, and the
 * first page also brings the sort and filter choices. loadMoreReviews adds pages at the offset of
 * the reviews already loaded until the reported total is reached.
 */
package com.selravik.product.ratings.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.databindings.DataBindingBaseAdapter;
import com.selravik.kompis.base.databindings.DataBindingViewHolder;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.product.BR;
import com.selravik.product.R;
import com.selravik.product.databinding.ProductReviewCardBinding;
import com.selravik.product.reviews.ReviewDescriptor;
import com.selravik.product.reviews.model.AvailableModifier;
import com.selravik.product.reviews.model.FilterValues;
import com.selravik.product.reviews.model.ProductReviews;
import com.selravik.product.reviews.model.Review;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import timber.log.Timber;

/**
 * The reviews of one product, a page at a time, in the order and for the rating the user picks
 * from the choices the server offers.
 */
public class ReviewsViewModel extends BaseObservable {

    /**
     * Retrofit builds this service in getReviews. The retail and language codes come from the app
     * config for each request.
     */
    interface ReviewsNetworkService {
        /**
         * product is the complete id, "type,id"; rating, contentLocale and sort are left out when
         * null.
         */
        @GET("catalog/v1/{cc}/{lc}/reviews")
        Call<ProductReviews> getReviews(@Path("cc") String retailCode, @Path("lc") String languageCode,
                                        @Query("product") String product, @Query("offset") int offset,
                                        @Query("limit") int limit, @Query("rating") String rating,
                                        @Query("contentLocale") String contentLocale, @Query("sort") String sort);
    }

    /**
     * The query is changed in place: sort and rating stay set across reloads, and the offset is
     * rewritten before each request.
     */
    private final ReviewDescriptor mDescriptor;
    /**
     * The reviews loaded so far, in the order the server sends them; its size is the offset of the
     * next page.
     */
    private final List<Review> mReviews = new ArrayList<>();
    private final ReviewsAdapter mAdapter = new ReviewsAdapter();
    /**
     * Empty until the first page arrives, so sort and filter are unavailable at first.
     */
    private List<AvailableModifier> mAvailableSorting = Collections.emptyList();
    private List<AvailableModifier> mAvailableFilters = Collections.emptyList();
    /**
     * The total the server reports for the current sort and rating; it is 0 before the first page,
     * which keeps loadMoreReviews from doing anything until then.
     */
    private int mTotalResult;
    private boolean mSpinnerVisible;
    private boolean mEmptyReviewsVisible;
    /**
     * Non-null from the moment request() sends a call until its callback or cancel clears it.
     */
    private Call<ProductReviews> mCall;

    public ReviewsViewModel(final ProductWithType product, final String contentLocale) {
        mDescriptor = new ReviewDescriptor(product).setContentLocale(contentLocale);
    }

    /**
     * The request the descriptor describes.
     */
    static Call<ProductReviews> getReviews(final ReviewDescriptor descriptor) {
        // RatingViewModel also uses this method to count the reviews of each star value.
        return RetrofitHelper.getRetrofit().create(ReviewsNetworkService.class).getReviews(
                AppConfigManager.getInstance().getRetailCode(), AppConfigManager.getInstance().getLanguageCode(),
                descriptor.getProduct(), descriptor.getOffset(), descriptor.getLimit(), descriptor.getRating(),
                descriptor.getContentLocale(), descriptor.getSort());
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    @Bindable
    public boolean isSpinnerVisible() {
        return mSpinnerVisible;
    }

    @Bindable
    public boolean isEmptyReviewsVisible() {
        return mEmptyReviewsVisible;
    }

    /**
     * A modifier without values does not count, so the button shows only when there is at least
     * one value to pick; notifyChange in showReviews refreshes it.
     */
    public boolean isSortAvailable() {
        return !getValues(mAvailableSorting).isEmpty();
    }

    public boolean isFilterAvailable() {
        return !getValues(mAvailableFilters).isEmpty();
    }

    /**
     * Loads the first page again, for the current sort and rating; a request still running is
     * dropped.
     */
    public void loadReviews() {
        // After cancel, mCall is null, so a late reply to the old query fails the check in its
        // callback and is not added to the new list.
        cancel();
        // The size is read before clearing, so the removal event covers exactly the rows the
        // adapter was showing.
        final int count = mReviews.size();
        mReviews.clear();
        mAdapter.notifyItemRangeRemoved(0, count);
        mTotalResult = 0;
        // The empty message stays hidden while the new first page loads.
        setEmptyReviewsVisible(false);
        mDescriptor.setOffSet(0);
        request(true);
    }

    /**
     * Loads the next page, unless a page is loading or every review is shown.
     */
    public void loadMoreReviews() {
        // The scroll listener can fire many times near the end; a running call blocks a second
        // one. With 40 reviews reported and 40 loaded, nothing more is asked for.
        if (mCall != null || mReviews.size() >= mTotalResult) {
            return;
        }
        // The next page starts after the loaded reviews; with 20 loaded, the offset is 20.
        mDescriptor.setOffSet(mReviews.size());
        request(false);
    }

    /**
     * Drops the request still running, if any.
     */
    public void cancel() {
        if (mCall != null) {
            mCall.cancel();
            // Clearing lets loadMoreReviews start a new call, and it makes any late callback of
            // the dropped call ignore its reply.
            mCall = null;
        }
    }

    public void onSortClick(final View view) {
        // Sorting has no "none" entry, so the dialog lists only the server's sort values; the
        // current sort is marked if it is among them.
        showChoices(view.getContext(), R.string.filter_sort_by_title, getValues(mAvailableSorting), null,
                mDescriptor.getSort(), sort -> {
                    mDescriptor.setSort(sort);
                    // The rating filter is kept; only the sort changes before the list reloads
                    // from the first page.
                    loadReviews();
                });
    }

    public void onFilterClick(final View view) {
        final Context context = view.getContext();
        // The "all" entry maps to null, so picking it drops the rating parameter from the next
        // request.
        showChoices(context, R.string.reviews_filter_title, getValues(mAvailableFilters),
                context.getString(R.string.reviews_filter_all), mDescriptor.getRating(), rating -> {
                    mDescriptor.setRating(rating);
                    loadReviews();
                });
    }

    private void request(final boolean firstPage) {
        // The spinner shows for the first page and for each later page.
        setSpinnerVisible(true);
        final Call<ProductReviews> call = getReviews(mDescriptor);
        mCall = call;
        call.enqueue(new Callback<ProductReviews>() {
            @Override
            public void onResponse(final Call<ProductReviews> call, final Response<ProductReviews> response) {
                // A reply for a call that is no longer mCall is ignored, because that call was
                // dropped or replaced, so its page never mixes into the current list.
                if (call != mCall) {
                    return;
                }
                // Clearing before the reviews are shown allows the next loadMoreReviews.
                mCall = null;
                final ProductReviews productReviews = response.body();
                if (response.isSuccessful() && productReviews != null) {
                    showReviews(productReviews, firstPage);
                } else {
                    // On an error response, the list keeps the reviews it already had.
                    Timber.w("Unable to get the reviews, response code: %d", response.code());
                }
                setSpinnerVisible(false);
                // The empty message shows only when nothing is loaded; a failed later page below
                // reviews already shown leaves it hidden.
                setEmptyReviewsVisible(mReviews.isEmpty());
            }

            @Override
            public void onFailure(final Call<ProductReviews> call, final Throwable throwable) {
                if (call != mCall) {
                    return;
                }
                mCall = null;
                Timber.w(throwable, "Unable to get the reviews");
                setSpinnerVisible(false);
                setEmptyReviewsVisible(mReviews.isEmpty());
            }
        });
    }

    private void showReviews(final ProductReviews productReviews, final boolean firstPage) {
        // The total is taken from every page, so a changed count on the server moves the stop
        // point of loadMoreReviews.
        mTotalResult = productReviews.getTotalResult();
        final int start = mReviews.size();
        mReviews.addAll(productReviews.getReviews());
        // Only the new rows are announced; with 20 shown and 20 added, the range starts at 20 and
        // holds 20 rows.
        mAdapter.notifyItemRangeInserted(start, mReviews.size() - start);
        if (firstPage) {
            // The choices come with the first page and hold until the next first page.
            mAvailableSorting = productReviews.getAvailableSorting();
            mAvailableFilters = productReviews.getAvailableFilters();
            // notifyChange makes the views read again every getter, including isSortAvailable and
            // isFilterAvailable.
            notifyChange();
        }
    }

    private void setSpinnerVisible(final boolean spinnerVisible) {
        mSpinnerVisible = spinnerVisible;
        notifyPropertyChanged(BR.spinnerVisible);
    }

    private void setEmptyReviewsVisible(final boolean emptyReviewsVisible) {
        mEmptyReviewsVisible = emptyReviewsVisible;
        notifyPropertyChanged(BR.emptyReviewsVisible);
    }

    /**
     * Flattens the values of every modifier into one list, keeping their order.
     */
    private static List<FilterValues> getValues(final List<AvailableModifier> modifiers) {
        final List<FilterValues> values = new ArrayList<>();
        for (AvailableModifier modifier : modifiers) {
            values.addAll(modifier.getValues());
        }
        return values;
    }

    /**
     * Lets the user pick one of the values, or the first choice noneLabel (when given) for none;
     * the picked value, null for none, goes to onChosen.
     */
    private static void showChoices(final Context context, final int titleRes, final List<FilterValues> values,
                                    final String noneLabel, final String selected, final Consumer<String> onChosen) {
        // The labels and choices lists stay in the same order, so the tapped index picks both the
        // label and its value.
        final List<String> labels = new ArrayList<>();
        final List<String> choices = new ArrayList<>();
        if (noneLabel != null) {
            labels.add(noneLabel);
            choices.add(null);
        }
        for (FilterValues value : values) {
            labels.add(value.getLabel());
            choices.add(value.getValue());
        }
        new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setSingleChoiceItems(labels.toArray(new String[0]), choices.indexOf(selected), (dialog, which) -> {
                    // The dialog is dismissed before onChosen runs, so the reload starts with the
                    // dialog closed.
                    dialog.dismiss();
                    onChosen.accept(choices.get(which));
                })
                .show();
    }

    /**
     * The adapter reads mReviews directly, so every change to that list is followed by the
     * matching notify call in this class.
     */
    private class ReviewsAdapter extends DataBindingBaseAdapter<ReviewViewHolder> {

        @Override
        protected Object getObjForPosition(final int position) {
            return mReviews.get(position);
        }

        @Override
        protected int getLayoutIdForPosition(final int position) {
            return R.layout.product_review_card;
        }

        @Override
        public int getItemCount() {
            return mReviews.size();
        }

        @NonNull
        @Override
        public ReviewViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            return new ReviewViewHolder(ProductReviewCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    private static class ReviewViewHolder extends DataBindingViewHolder<Review> {

        private final ProductReviewCardBinding mBinding;

        ReviewViewHolder(final ProductReviewCardBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        @Override
        public void bind(final Review review) {
            mBinding.setItem(review);
            // Binding runs at once, so a recycled row shows its new review in the same layout pass
            // rather than a frame later.
            mBinding.executePendingBindings();
        }
    }
}
