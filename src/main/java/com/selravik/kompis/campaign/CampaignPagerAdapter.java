/*
 * Builds the pages of a campaign carousel from one list that mixes real campaigns with two private
 * marker subclasses. One marker is a see-all tile, the other a single empty-state tile. Each page
 * view is tagged with its list entry, and one shared click listener dispatches on that tag's type.
 * Page width is a fraction of the screen, so several tiles show at once, except the empty tile,
 * which fills the screen. getItemPosition always returns POSITION_NONE, so each data change
 * rebuilds every page.
 */
package com.selravik.kompis.campaign;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.viewpager.widget.PagerAdapter;

import com.selravik.kompis.base.campaign.model.Campaign;
import com.selravik.kompis.base.util.ImageLoader;
import com.selravik.kompis.base.util.LocaleUtil;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.util.ListUtil;
import com.selravik.vision.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Represents the PagerAdapter for the campaign offers.
 *
 */
final class CampaignPagerAdapter extends PagerAdapter {

    /**
     * This limit is passed with a see-all marker to ListUtil.getTruncatedList when shortening the
     * incoming list.
     */
    private static final int MAX_NO_OF_CAMPAIGNS = 5;

    private final Context mContext;

    private final List<Campaign> mCampaignList = new ArrayList<>();

    private CampaignClickListener mCampaignClickListener;

    /**
     * This is the normal fraction of the screen width each page takes: carousel height plus 8
     * padding, divided by screen width. For example, 300 px plus 24 px on a 1080 px screen gives
     * 0.3.
     */
    private final float mOriginalPageWidth;

    /**
     * This is the current width: the original fraction when campaigns exist, or 1.0 for the empty
     * tile.
     */
    private float mPageWidth;

    CampaignPagerAdapter(final Context context, final CampaignClickListener campaignClickListener) {
        mContext = context;
        mCampaignClickListener = campaignClickListener;
        mOriginalPageWidth =
            (mContext.getResources().getDimension(R.dimen.carousel_view_height) + context.getResources().getDimension(
                R.dimen.padding_8)) / UiUtil2.getScreenWidth(context);
        mPageWidth = mOriginalPageWidth;
    }

    void setCampaignList(final List<Campaign> campaignList) {
        // Emptiness is judged on the raw input size, before truncation. A null list throws here.
        final int noOfCampaigns = campaignList.size();
        final List<Campaign> truncatedCampainList =
            ListUtil.getTruncatedList(campaignList, MAX_NO_OF_CAMPAIGNS, new SeeAllObject());

        mCampaignList.clear();
        // No campaigns means one empty-state tile at full width, so it is centred and alone on
        // screen.
        if (noOfCampaigns <= 0) {
            mCampaignList.add(new EmptyListObject());
            mPageWidth = 1.0f;
        } else {
            mPageWidth = mOriginalPageWidth;
            mCampaignList.addAll(truncatedCampainList);
        }
        notifyDataSetChanged();
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // The see-all marker is checked first, then the empty marker. Any other tag is treated
            // as a real campaign and forwarded.
            if (view.getTag() instanceof SeeAllObject) {
                mCampaignClickListener.onSeeAllClick();
            } else if (view.getTag() instanceof EmptyListObject) {
                Timber.d("Clicked on the empty list object, no op");
            } else {
                mCampaignClickListener.onClick((Campaign) view.getTag());
            }
        }
    };

    @Override
    public int getCount() {
        return mCampaignList.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup collection, final int position) {
        final View layout;

        final Campaign campaignObj = mCampaignList.get(position);
        if (campaignObj instanceof SeeAllObject) {
            layout =
                LayoutInflater.from(mContext).inflate(com.selravik.inter.ma.com.R.layout.carousel_placeholder_layout, collection,
                    false);

            final TextView placeHolderText = (TextView) layout.findViewById(com.selravik.inter.ma.com.R.id.carousel_placeholder_text);
            placeHolderText.setText(UiUtil2.capitalizeFirstLetter(mContext.getString(R.string.see_all)));
            placeHolderText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                mContext.getResources().getDimension(R.dimen.list_view_item_text));

            int drawableId;
            // Right-to-left locales get the mirrored arrow so it points in the reading direction.
            if (LocaleUtil.isLanguageRTLSupported()) {
                drawableId = com.selravik.inter.ma.com.R.drawable.ic_header_carousel_see_all_mirror;
            } else {
                drawableId = R.drawable.ic_header_carousel_see_all;
            }
            placeHolderText.setCompoundDrawablesWithIntrinsicBounds(null,
                AppCompatResources.getDrawable(mContext, drawableId), null, null);
        } else if (campaignObj instanceof EmptyListObject) {
            layout =
                LayoutInflater.from(mContext).inflate(com.selravik.inter.ma.com.R.layout.carousel_placeholder_layout, collection,
                    false);
            final TextView placeHolderText = (TextView) layout.findViewById(com.selravik.inter.ma.com.R.id.carousel_placeholder_text);
            placeHolderText.setText(R.string.no_offers_message_short);
            placeHolderText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.il_empty_state_armchair, 0, 0);

        } else {
            layout =
                LayoutInflater.from(mContext).inflate(com.selravik.inter.ma.com.R.layout.campaign_image_view_pager_layout, collection,
                    false);
            final ImageView imageView = (ImageView) layout.findViewById(com.selravik.inter.ma.com.R.id.campaign_image);
            final TextView hiddenTitle = (TextView) layout.findViewById(com.selravik.inter.ma.com.R.id.campaign_hidden_title);
            ImageLoader.loadImageAsync(mContext, imageView, campaignObj.getImageUrl());
            UiUtil2.setHiddenTitle(mContext, hiddenTitle, campaignObj);
        }
        // The tag is what the shared click listener inspects to decide which action a tap
        // triggers.
        layout.setTag(campaignObj);
        layout.setOnClickListener(mOnClickListener);
        // The page must be added to the container here, and the view itself is returned as the
        // page key that isViewFromObject compares by identity.
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        container.removeView((View) object);
    }

    boolean shouldScrollingEnabled() {
        // All pages share one width, so page 0's width times the count gives the total screen
        // fraction. For example, 0.3 × 3 = 0.9 fits without paging, while 0.3 × 6 = 1.8 needs it.
        return (getPageWidth(0) * getCount()) > 1.0f;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object obj) {
        return view == obj;
    }

    @Override
    public int getItemPosition(final Object object) {
        // Forces the views to be recreated on notifyDataSetChanged
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public float getPageWidth(final int position) {
        // Every position returns the same width, so all tiles are equally sized.
        return mPageWidth;
    }

    interface CampaignClickListener {
        void onClick(final Campaign campaign);

        void onSeeAllClick();
    }

    /**
     * The markers subclass Campaign so they fit in the same list, and instanceof checks tell them
     * apart from real campaigns.
     */
    private static class SeeAllObject extends Campaign {
    }

    private static class EmptyListObject extends Campaign {
    }
}
