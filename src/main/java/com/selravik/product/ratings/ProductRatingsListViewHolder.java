package com.selravik.product.ratings;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.products.ProductListViewHolder;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.product.R;
import com.selravik.product.RatingComponent;

/**
 * Product card of the product lists: the card of the base holder, its wishlist and cart buttons
 * with the add-to-cart animation views, and the product's rating where the card has room for it.
 */
public class ProductRatingsListViewHolder extends ProductListViewHolder {

    public ImageView ivWishList;
    public FloatingActionButton fabCart;
    public View mItemDetail;
    public ImageView ivAddToCart;
    public ImageView ivCartBall;
    public ImageView ivCartCheck;

    private RatingComponent mRatingComponent;

    public ProductRatingsListViewHolder(final View itemView, final boolean isGridView) {
        super(itemView, isGridView);
    }

    @Override
    public void initProductCardView(final View view) {
        super.initProductCardView(view);
        ivWishList = view.findViewById(R.id.iv_wishlist_product);
        mItemDetail = view.findViewById(R.id.ll_item_data);
        fabCart = view.findViewById(R.id.fab_cart);
        ivAddToCart = view.findViewById(R.id.iv_cart);
        ivCartBall = view.findViewById(R.id.iv_cart_ball_anim);
        ivCartCheck = view.findViewById(R.id.iv_cart_check);
        final LinearLayout ratingLayout = view.findViewById(R.id.rating_layout);
        // Cards without a rating row show no rating.
        if (ratingLayout != null) {
            mRatingComponent = new RatingComponent(ratingLayout,
                    (AppCompatRatingBar) view.findViewById(R.id.rating_bar),
                    (TextView) view.findViewById(R.id.rating_value_text),
                    (TextView) view.findViewById(R.id.rating_nbr_reviews_text));
        }
    }

    @Override
    public void initProductCardValue(final RetailItemCommunication item, final Context context,
                                     final boolean isCompactListView, final boolean isDisplayLocalOffer) {
        super.initProductCardValue(item, context, isCompactListView, isDisplayLocalOffer);
        if (mRatingComponent != null && AppConfigManager.getInstance().isRatingAndReviewsEnabled()) {
            mRatingComponent.loadRating(item);
        }
    }

    /**
     * Hides the rating and drops its request, so a recycled card starts without one.
     */
    public void clearRating() {
        if (mRatingComponent != null) {
            mRatingComponent.clearRating();
        }
    }
}
