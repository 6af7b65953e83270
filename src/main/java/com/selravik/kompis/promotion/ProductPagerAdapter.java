/*
 * Feeds a ViewPager carousel with product cards, capped at a configured count and passed a
 * trailing see-all entry, or with a single empty-state page when there are no products.
 * setProductList rebuilds the backing list and the page width. Its notifyDataSetChanged call,
 * together with POSITION_NONE, makes the pager rebuild every page. instantiateItem picks a layout
 * by the entry's type and tags each view with its entry, so the one shared click listener can
 * route see-all and product clicks to the ProductClickListener.
 */
package com.selravik.kompis.promotion;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.viewpager.widget.PagerAdapter;

import com.selravik.kompis.base.products.ProductListViewHolder;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.LocaleUtil;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.util.ListUtil;
import com.selravik.vision.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Handles product list.
 */

public class ProductPagerAdapter extends PagerAdapter {

    private final List<RetailItemCommunication> mRetailItemCommunicationList = new ArrayList<>();
    private final Context mContext;
    private final ProductClickListener mProductClickListener;
    /**
     * Dispatches on the tag set in instantiateItem: the see-all marker goes to onSeeAllClick, the
     * empty-state marker is ignored, and anything else is cast and treated as a product.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            if (view.getTag() instanceof SeeAllObject) {
                mProductClickListener.onSeeAllClick();
            } else if (view.getTag() instanceof EmptyListObject) {
                Timber.d("Clicked on the empty list object, no op");
            } else {
                RetailItemCommunication item = (RetailItemCommunication) view.getTag();
                mProductClickListener.onClick(item);
            }
        }
    };
    private final int mMaxNoOfProducts;
    private final float mOriginalPageWidth;
    /**
     * Fraction of the pager width each page takes, so a value of 0.5 would show two pages at once;
     * it is switched between 1 and mOriginalPageWidth by setProductList.
     */
    private float mPageWidth;
    private final int mEmptyListTextRes;

    public ProductPagerAdapter(final Context context, final ProductClickListener clickListener,
                        final int emptyListMessage) {
        super();
        this.mContext = context;
        this.mProductClickListener = clickListener;
        mMaxNoOfProducts = context.getResources().getInteger(R.integer.carousel_max_no_of_products);
        TypedValue outValue = new TypedValue();
        // The page width is read through TypedValue as a plain float value rather than as a pixel
        // dimension.
        context.getResources().getValue(R.dimen.carousel_products_page_width, outValue, true);
        mOriginalPageWidth = outValue.getFloat();
        mPageWidth = mOriginalPageWidth;
        mEmptyListTextRes = emptyListMessage;
    }

    public void setProductList(final List<RetailItemCommunication> items) {
        int numProducts = items.size();
        // Built before the size check from the product cap and a SeeAllObject marker, but only
        // used when there is at least one product.
        List truncatedItems = ListUtil.getTruncatedList(items, mMaxNoOfProducts, new SeeAllObject());
        mRetailItemCommunicationList.clear();
        // With no products the list holds one empty-state entry at full width, so the placeholder
        // fills the whole pager.
        if (numProducts <= 0) {
            mRetailItemCommunicationList.add(new EmptyListObject());
            mPageWidth = 1f;
        } else {
            mPageWidth = mOriginalPageWidth;
            mRetailItemCommunicationList.addAll(truncatedItems);
        }
        // Because getItemPosition returns POSITION_NONE, this discards and re-creates every page
        // instead of keeping stale views.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mRetailItemCommunicationList.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup collection, final int position) {
        RetailItemCommunication item = mRetailItemCommunicationList.get(position);
        View view;
        if (item instanceof SeeAllObject) {
            view = LayoutInflater.from(mContext)
                    .inflate(com.selravik.inter.ma.com.R.layout.carousel_placeholder_layout, collection, false);
            TextView textView = (TextView) view.findViewById(com.selravik.inter.ma.com.R.id.carousel_placeholder_text);
            textView.setText(UiUtil2.capitalizeFirstLetter(mContext.getString(R.string.see_all)));
            // getDimension already returns pixels, so the unit must be COMPLEX_UNIT_PX or the size
            // would be scaled a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.list_view_item_text));
            // Right-to-left languages get the mirrored see-all icon.
            int drawableRes = LocaleUtil.isLanguageRTLSupported() ?
                    com.selravik.inter.ma.com.R.drawable.ic_header_carousel_see_all_mirror :
                    R.drawable.ic_header_carousel_see_all;
            textView.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(
                    mContext, drawableRes), null, null);
        } else if (item instanceof EmptyListObject) {
            view = LayoutInflater.from(mContext)
                    .inflate(com.selravik.inter.ma.com.R.layout.carousel_placeholder_layout, collection, false);
            TextView emptyTextView = (TextView) view.findViewById(com.selravik.inter.ma.com.R.id.carousel_placeholder_text);
            // mEmptyListTextRes is a string resource id, shown with the empty-state illustration
            // placed above the text.
            emptyTextView.setText(mEmptyListTextRes);
            emptyTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.il_empty_state_armchair, 0, 0);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.offer_welcome_item, collection, false);
            // The holder is cached on the pager itself, so one holder is shared by all product
            // pages and is rebound to each new view by initProductCardView before its values are
            // filled.
            ProductListViewHolder holder = (ProductListViewHolder) collection.getTag();
            if (holder == null) {
                holder = new ProductListViewHolder(view, false);
                collection.setTag(holder);
            }
            holder.initProductCardView(view);
            holder.initProductCardValue(item, mContext, true, false);
        }
        // The tag lets mOnClickListener tell the marker entries from real products.
        view.setTag(item);
        view.setOnClickListener(mOnClickListener);
        // The returned view is itself the page key, which is why isViewFromObject compares by
        // identity.
        collection.addView(view);
        return view;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // object is the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    /**
     * Only valid after setProductList has filled the list; on an empty list get(0) throws
     * IndexOutOfBoundsException.
     */
    public boolean showingEmptyState() {
        return mRetailItemCommunicationList.get(0) instanceof EmptyListObject;
    }

    @Override
    public int getItemPosition(final Object object) {
        return POSITION_NONE;
    }

    @Override
    public float getPageWidth(final int position) {
        return mPageWidth;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object o) {
        return view == o;
    }

    public interface ProductClickListener {
        void onClick(RetailItemCommunication item);
        void onSeeAllClick();
    }

    /**
     * Marker entries extend RetailItemCommunication so they fit in the typed list; they are told
     * apart by instanceof checks.
     */
    private static class SeeAllObject extends RetailItemCommunication {
    }

    private static class EmptyListObject extends RetailItemCommunication {
    }
}
