/*
 * Shows campaigns as a horizontal carousel inside the shared offer fragment, supplying a campaign
 * pager adapter and the singleton campaign manager as its data source. Tapping a campaign tile
 * records a usage event and opens that campaign's detail, while the see-all tile opens the full
 * campaign list. Each data update is pushed into the adapter before paging is switched on or off.
 */
package com.selravik.kompis.campaign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.campaign.model.Campaign;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.offer.OfferBaseFragment;

import java.util.List;

/**
 * Represents the "Campaigns" view Fragment.
 *
 */
public class CampaignFragment extends OfferBaseFragment<Campaign> implements BaseManager.ManagerCallback<Campaign> {

    private final CampaignPagerAdapter.CampaignClickListener mCampaignClickListener = new CampaignPagerAdapter.CampaignClickListener() {
        @Override
        public void onClick(final Campaign campaign) {
            // The true flag marks taps that come from the carousel; taps in the list screen pass
            // false.
            UsageTracker.i().viewCampaignDetails(campaign, true);
            mWelcomeScreenActions.showCampaignDetail(campaign);
        }

        @Override
        public void onSeeAllClick() {
            mWelcomeScreenActions.showCampaignList();
        }
    };

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The base layout's tab indicator is hidden, so no page dots appear for this carousel.
        rootView.findViewById(R.id.tab_layout_indicator).setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onDataChanged(final List<Campaign> campaigns) {
        ((CampaignPagerAdapter) mAdapter).setCampaignList(campaigns);
        // This must run after setCampaignList, because that call resets the page count and width
        // that the check reads. For example, an empty result becomes a single full-width page (1.0
        // × 1 is not above 1.0), so paging is disabled.
        mPager.setPagingEnabled(((CampaignPagerAdapter) mAdapter).shouldScrollingEnabled());
        super.onDataChanged(campaigns);
    }

    @Override
    protected PagerAdapter getAdapter() {
        return new CampaignPagerAdapter(mContext, mCampaignClickListener);
    }

    @Override
    protected BaseManager<Campaign> getManager() {
        return CampaignManager.getInstance();
    }

}
