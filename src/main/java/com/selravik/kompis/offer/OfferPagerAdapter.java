/*
 * Turns a list of StoreOffer into carousel pages, where two private StoreOffer subclasses stand in
 * for the placeholder pages. setOfferList hands the input to ListUtil.getTruncatedList with the
 * resource maximum and a SeeAllObject, or swaps in a single EmptyListObject when the input is
 * empty. instantiateItem picks a layout by the item's runtime type and tags each page with its
 * item. One shared click listener reads that tag to decide between opening an offer, "see all" or
 * nothing. Page width is a resource fraction, forced to the whole pager for the empty page.
 * bindOffer is static, so the offer list screen renders its rows the same way.
 */
package com.selravik.kompis.offer;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.viewpager.widget.PagerAdapter;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.databinding.OfferWelcomeItemBinding;
import com.selravik.kompis.base.localoffer.model.StoreOffer;
import com.selravik.kompis.base.products.model.RetailItemCommPrice;
import com.selravik.kompis.base.util.BasePriceUtil;
import com.selravik.kompis.base.util.LocaleUtil;
import com.selravik.kompis.base.util.PriceUtil;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.util.ListUtil;
import com.selravik.vision.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Pages of the local offers carousel: one card per offer, up to the carousel maximum, then a
 * "see all" page; or a single empty-state page when the store has no offers.
 */
final class OfferPagerAdapter extends PagerAdapter {

    private final Context mContext;
    private final OfferClickListener mOfferClickListener;
    private final List<StoreOffer> mOfferList = new ArrayList<>();
    /**
     * Read once from resources and passed to the truncation in setOfferList.
     */
    private final int mMaxNoOfOffers;
    private final float mOriginalPageWidth;
    /**
     * Width currently reported for every page. If the dimen held 0.8, each page would take 80% of
     * the pager, so part of the next page shows. It is 1 while the empty page is shown.
     */
    private float mPageWidth;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // The markers are StoreOffers too, so they are tested before the offer itself.
            if (view.getTag() instanceof SeeAllObject) {
                mOfferClickListener.onSeeAllClick();
            } else if (view.getTag() instanceof EmptyListObject) {
                Timber.d("Clicked on the empty list object, no op");
            } else {
                // Any other tag is a real offer, since instantiateItem tags every page with its
                // list item.
                mOfferClickListener.onClick((StoreOffer) view.getTag());
            }
        }
    };

    OfferPagerAdapter(final Context context, final OfferClickListener offerClickListener) {
        mContext = context;
        mOfferClickListener = offerClickListener;
        mMaxNoOfOffers = context.getResources().getInteger(R.integer.carousel_max_no_of_products);
        final TypedValue outValue = new TypedValue();
        // The dimen holds the fraction of the pager width each page takes.
        context.getResources().getValue(R.dimen.carousel_products_page_width, outValue, true);
        mOriginalPageWidth = outValue.getFloat();
        mPageWidth = mOriginalPageWidth;
    }

    void setOfferList(final List<StoreOffer> offers) {
        // Computed before the empty check, so offers must not be null; the result is used only in
        // the non-empty branch.
        final List<StoreOffer> truncatedOffers = ListUtil.getTruncatedList(offers, mMaxNoOfOffers, new SeeAllObject());
        mOfferList.clear();
        // Empty input gives getCount 1 and showingEmptyState true.
        if (offers.isEmpty()) {
            // One placeholder page across the whole pager.
            mOfferList.add(new EmptyListObject());
            mPageWidth = 1f;
        } else {
            // Restores the fraction, so a list that follows an empty one peeks again.
            mPageWidth = mOriginalPageWidth;
            mOfferList.addAll(truncatedOffers);
        }
        // Together with getItemPosition returning POSITION_NONE, this makes the pager drop and
        // rebuild every page.
        notifyDataSetChanged();
    }

    boolean showingEmptyState() {
        // Only the first item is checked, because the empty marker is only ever added alone.
        return !mOfferList.isEmpty() && mOfferList.get(0) instanceof EmptyListObject;
    }

    @Override
    public int getCount() {
        return mOfferList.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup collection, final int position) {
        final StoreOffer offer = mOfferList.get(position);
        final View view;
        if (offer instanceof SeeAllObject) {
            view = LayoutInflater.from(mContext)
                    .inflate(com.selravik.inter.ma.com.R.layout.carousel_placeholder_layout, collection, false);
            final TextView textView = view.findViewById(com.selravik.inter.ma.com.R.id.carousel_placeholder_text);
            textView.setText(UiUtil2.capitalizeFirstLetter(mContext.getString(R.string.see_all)));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.list_view_item_text));
            // Right-to-left languages get the mirrored arrow drawable.
            final int drawableRes = LocaleUtil.isLanguageRTLSupported()
                    ? com.selravik.inter.ma.com.R.drawable.ic_header_carousel_see_all_mirror
                    : R.drawable.ic_header_carousel_see_all;
            textView.setCompoundDrawablesWithIntrinsicBounds(null,
                    AppCompatResources.getDrawable(mContext, drawableRes), null, null);
        } else if (offer instanceof EmptyListObject) {
            view = LayoutInflater.from(mContext)
                    .inflate(com.selravik.inter.ma.com.R.layout.carousel_placeholder_layout, collection, false);
            final TextView textView = view.findViewById(com.selravik.inter.ma.com.R.id.carousel_placeholder_text);
            textView.setText(R.string.no_offers_message_short);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.il_empty_state_armchair, 0, 0);
        } else {
            final OfferWelcomeItemBinding binding = OfferWelcomeItemBinding.inflate(LayoutInflater.from(mContext), collection, false);
            bindOffer(mContext, binding, offer);
            view = binding.getRoot();
        }
        // The click listener reads this tag to dispatch.
        view.setTag(offer);
        view.setOnClickListener(mOnClickListener);
        collection.addView(view);
        // The view itself is the page key that isViewFromObject matches and destroyItem removes.
        return view;
    }

    /**
     * Fills an offer card: the article number, the store the price holds in, and the offer price,
     * marked as a family price when it is one.
     */
    static void bindOffer(final Context context, final OfferWelcomeItemBinding binding, final StoreOffer offer) {
        // Set on every bind, so a recycled list row also has these parts hidden.
        binding.productIcon.setVisibility(View.GONE);
        binding.productNameLocal.setVisibility(View.GONE);
        binding.productNewImageView.setVisibility(View.GONE);
        // A null item number is formatted as an empty string.
        binding.productName.setText(UiUtil2.getFormattedArticle(offer.getItemNo() == null ? "" : offer.getItemNo()));
        binding.productType.setText(context.getString(R.string.local_store_price_only, offer.getStoreName()));

        final boolean isFamilyPrice = StoreOffer.FAMILY.equalsIgnoreCase(offer.getStoreOfferCommunicationPriceType());
        binding.productNewTextView.setVisibility(isFamilyPrice ? View.VISIBLE : View.GONE);
        // The label text is always set; only its visibility depends on the price type.
        binding.productNewTextView.setText(R.string.family_price_level);

        // Any missing level of the nested price data gives null, and the price view is then
        // hidden.
        final List<RetailItemCommPrice> prices = offer.getDynamicStoreOffer() != null
                && offer.getDynamicStoreOffer().getStorePriceList() != null
                ? offer.getDynamicStoreOffer().getStorePriceList().getRetailItemCommPrice() : null;
        if (prices == null || prices.isEmpty()) {
            binding.productNewPriceTextView.setVisibility(View.GONE);
        } else {
            binding.productNewPriceTextView.setVisibility(View.VISIBLE);
            // Only the first price in the list is shown, placed into the positive price format
            // with the app's currency symbol.
            binding.productNewPriceTextView.setText(BasePriceUtil.replaceCurrencySymbolAndPrice(
                    BasePriceUtil.getPositiveFormat(), AppConfigManager.getCurrencySymbol(),
                    PriceUtil.getFormattedPrice(prices.get(0).getPrice(), true)));
        }
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(final Object object) {
        // Every page is rebuilt on notifyDataSetChanged, since the whole list is replaced.
        return POSITION_NONE;
    }

    @Override
    public float getPageWidth(final int position) {
        // Every page reports the same width, whatever its position.
        return mPageWidth;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }

    interface OfferClickListener {
        void onClick(StoreOffer offer);

        void onSeeAllClick();
    }

    /**
     * Marker items, so placeholder pages fit in the typed list.
     */
    private static class SeeAllObject extends StoreOffer {
    }

    private static class EmptyListObject extends StoreOffer {
    }
}
