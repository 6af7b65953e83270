package com.selravik.kompis.base.products;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.model.RetailMedia;
import com.selravik.kompis.base.util.ImageLoader;
import com.selravik.kompis.base.util.PriceUtil;
import com.selravik.kompis.base.util.UiUtil2;

/**
 * Holds the views of a product card (image, name, type and the price block of pl_price_ui) and
 * fills them from a retail item. Views a layout lacks stay null.
 */
public class ProductListViewHolder extends RecyclerView.ViewHolder {

    public ImageView productIcon;
    public TextView productName;
    public TextView productType;

    public ImageView newImageView;
    public TextView newTextView;
    public TextView newLowerPriceTextView;

    public TextView priceValue;
    public TextView regularPriceUnit;
    public TextView regularPriceValidTime;
    public TextView familyPriceText;
    public TextView familyPriceUnit;
    public TextView familyPriceValidTime;
    public TextView previousPriceText;
    public TextView previousPriceValue;
    public TextView localOfferFamilyStorePrice;
    public TextView localOfferRegularStorePrice;
    public TextView productWeeeFee;
    public ImageView energyClassFlag;

    /**
     * Grid cards show the smaller S3 image, other cards the S4 image.
     */
    private final boolean mIsGridView;

    public ProductListViewHolder(final View itemView, final boolean isGridView) {
        super(itemView);
        mIsGridView = isGridView;
    }

    /**
     * Looks up the card's views in the given view, which may be another view than the one the
     * holder was made for.
     */
    public void initProductCardView(final View view) {
        productIcon = view.findViewById(R.id.product_icon);
        productName = view.findViewById(R.id.product_name);
        productType = view.findViewById(R.id.product_type);

        newImageView = view.findViewById(R.id.product_new_image_view);
        newTextView = view.findViewById(R.id.product_new_text_view);
        newLowerPriceTextView = view.findViewById(R.id.product_new_price_text_view);

        priceValue = view.findViewById(R.id.product_detail_price_value);
        regularPriceUnit = view.findViewById(R.id.product_detail_regular_pieces_price);
        regularPriceValidTime = view.findViewById(R.id.reg_product_valid_datetime);
        familyPriceText = view.findViewById(R.id.family_price_text);
        familyPriceUnit = view.findViewById(R.id.product_detail_family_pieces_price);
        familyPriceValidTime = view.findViewById(R.id.fam_product_valid_datetime);
        previousPriceText = view.findViewById(R.id.previous_price_text);
        previousPriceValue = view.findViewById(R.id.product_detail_previous_price_value);
        localOfferFamilyStorePrice = view.findViewById(R.id.local_store_price_of_product_family);
        localOfferRegularStorePrice = view.findViewById(R.id.local_store_price_of_product_regular);
        productWeeeFee = view.findViewById(R.id.product_weee_fee);
        energyClassFlag = view.findViewById(R.id.energy_class_flag);
    }

    /**
     * Shows the item's image, name, type and prices. The price block needs the views of
     * pl_price_ui.
     *
     * @param isDisplayLocalOffer show the favourite store's local offer price when there is one
     * @param isCompactListView   show the compact price block, without price suffixes
     */
    public void initProductCardValue(final RetailItemCommunication item, final Context context,
                                     final boolean isDisplayLocalOffer, final boolean isCompactListView) {
        if (productIcon != null) {
            final String imageUri = RetailItemCommunicationUtil.getProductImageUri(item,
                    mIsGridView ? RetailMedia.Size.S3 : RetailMedia.Size.S4);
            if (imageUri != null) {
                ImageLoader.loadImageAsync(context, productIcon, imageUri);
            }
            productIcon.setVisibility(View.VISIBLE);
        }
        if (productName != null) {
            productName.setText(item.getProductName());
        }
        if (productType != null) {
            final String type = UiUtil2.capitalizeFirstLetter(item.getProductTypeName());
            productType.setText(type);
            productType.setVisibility(TextUtils.isEmpty(type) ? View.GONE : View.VISIBLE);
        }
        PriceUtil.refreshPrice(item, this, context, isCompactListView, isDisplayLocalOffer);
    }

    /**
     * Stops a product image that is still loading, before the card is used for another item.
     */
    public void cleanup() {
        if (productIcon != null) {
            ImageLoader.cancelRequest(productIcon.getContext(), productIcon);
        }
    }
}
