/*
 * Fills one row for a package of a product from a RetailItemCommChild; the parent is read only for
 * a log line. onFinishInflate finds the five child views once, and updateData must come after it.
 * updateData writes the name, the capitalised type, and the formatted article number with
 * quantity. It also shows or hides the aisle-and-location line and the image on every call, so a
 * reused row never keeps a previous child's visibility.
 */
package com.selravik.kompis.shoppinglist.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selravik.kompis.base.products.model.RetailItemCommChild;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.model.RetailItemImage;
import com.selravik.kompis.base.products.model.RetailItemImageList;
import com.selravik.kompis.base.util.ImageLoader;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.shoppinglist.R;

import java.util.List;

import timber.log.Timber;

/**
 * Row for one package (child) of an SPR product: image, name, type, article number with the
 * number of packages, and aisle and location when they are known.
 */
public class SLSPRLayout extends LinearLayout {

    /**
     * Found by id in onFinishInflate; until then they are null and updateData cannot run.
     */
    private ImageView mChildIcon;
    private TextView mChildName;
    private TextView mChildType;
    private TextView mChildArticleNr;
    private TextView mChildAisleLocation;

    public SLSPRLayout(final Context context) {
        this(context, null);
    }

    public SLSPRLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // The child views exist only once inflation is complete, so they are looked up here rather
        // than in a constructor.
        super.onFinishInflate();
        mChildIcon = findViewById(R.id.child_product_icon);
        mChildName = findViewById(R.id.child_product_name);
        mChildType = findViewById(R.id.child_product_type);
        mChildArticleNr = findViewById(R.id.child_product_article_nr);
        mChildAisleLocation = findViewById(R.id.child_aisle_location);
    }

    /**
     * Shows the child of the parent product; the image only when showProductImage is true.
     */
    public void updateData(final RetailItemCommunication parent, final RetailItemCommChild child,
                           final boolean showProductImage) {
        // Both parent and child must be non-null; the parent is used for nothing but this log
        // line.
        Timber.d("updateData, parent: %s, child: %s", parent.getItemNo(), child.getItemNo());
        mChildName.setText(child.getProductName());
        mChildType.setText(UiUtil2.capitalizeFirstLetter(child.getProductTypeName()));
        // Article number and quantity share one string resource: the number goes through
        // UiUtil2.getFormattedArticle and the quantity is passed as is.
        mChildArticleNr.setText(getContext().getString(R.string.spr_child_article_and_quantity,
                UiUtil2.getFormattedArticle(child.getItemNo()), child.getQuantity()));

        // The line is hidden only when both aisle and location are empty. If just one is present,
        // the line is shown with both values passed to the format.
        if (TextUtils.isEmpty(child.getAisle()) && TextUtils.isEmpty(child.getLocation())) {
            mChildAisleLocation.setVisibility(GONE);
        } else {
            mChildAisleLocation.setText(getContext().getString(R.string.spr_child_aisle_and_location,
                    child.getAisle(), child.getLocation()));
            mChildAisleLocation.setVisibility(VISIBLE);
        }

        // The URL is looked up even when images are off. The icon is shown only when
        // showProductImage is true and a URL exists; otherwise it is hidden, so a reused row does
        // not keep showing an old image.
        final String imageUrl = getImageUrl(child);
        if (showProductImage && imageUrl != null) {
            ImageLoader.loadImageAsync(getContext(), mChildIcon, imageUrl);
            mChildIcon.setVisibility(VISIBLE);
        } else {
            mChildIcon.setVisibility(GONE);
        }
    }

    /**
     * Returns the first image's URL, or null when the child has no image list or that list is
     * empty. A present image list must hand back a non-null list.
     */
    private static String getImageUrl(final RetailItemCommChild child) {
        final RetailItemImageList imageList = child.getRetailItemImageList();
        if (imageList == null) {
            return null;
        }
        final List<RetailItemImage> images = imageList.getRetailItemImage();
        return images.isEmpty() ? null : images.get(0).getImageUrl();
    }
}
