package com.selravik.kompis.offer;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.localoffer.model.StoreOffer;
import com.selravik.kompis.base.managers.BaseManager;

import java.util.List;

/**
 * Home carousel of the favourite store's local offers, shown on the offers tab when the market
 * supports them. A card opens the product; "see all" opens the offer list.
 */
public class OfferFragment extends OfferBaseFragment<StoreOffer> {

    private final OfferPagerAdapter.OfferClickListener mOfferClickListener = new OfferPagerAdapter.OfferClickListener() {
        @Override
        public void onClick(final StoreOffer offer) {
            mWelcomeScreenActions.navigateToProduct(offer.getItemNo(), offer.getItemType());
        }

        @Override
        public void onSeeAllClick() {
            mWelcomeScreenActions.showOfferList();
        }
    };

    /**
     * The adapter takes the new list first; the page indicator is hidden while it shows the empty
     * state.
     */
    @Override
    public void onDataChanged(final List<StoreOffer> offers) {
        final OfferPagerAdapter adapter = (OfferPagerAdapter) mAdapter;
        adapter.setOfferList(offers);
        final View view = getView();
        if (view != null) {
            view.findViewById(R.id.tab_layout_indicator).setVisibility(adapter.showingEmptyState() ? View.GONE : View.VISIBLE);
        }
        super.onDataChanged(offers);
    }

    @Override
    protected PagerAdapter getAdapter() {
        return new OfferPagerAdapter(mContext, mOfferClickListener);
    }

    @Override
    protected BaseManager<StoreOffer> getManager() {
        return StoreOfferManager.getInstance();
    }
}
