/*
 * Shows every campaign in a scrolling list with a back-arrow toolbar. The list registers for
 * campaign manager callbacks in onCreateView and unregisters in onDestroyView. Rows are filled
 * only when onDataChanged delivers data. The list's scroll position is kept in the saved-state
 * bundle and restored once, on the first data change after re-creation. Tapping a row records a
 * usage event and asks the host activity to open that campaign's detail.
 */
package com.selravik.kompis.campaign;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selravik.kompis.base.activities.WelcomeScreenActions;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.campaign.model.Campaign;
import com.selravik.kompis.base.fragments.ContentFragment;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.util.ImageLoader;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.vision.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays all the campaigns in a listview.
 *
 */
public class CampaignListFragment extends ContentFragment implements BaseManager.ManagerCallback<Campaign> {

    /**
     * This bundle key holds the ListView's saved scroll state between fragment instances.
     */
    private static final String CAMPAIGN_LIST_STATE = "CAMPAIGN_LIST_STATE";
    private CampaignManager mCampaignManager;
    private ListView mListView;
    /**
     * This holds a scroll state read from the bundle but not yet applied. It is kept until rows
     * exist, then cleared in onDataChanged.
     */
    private Parcelable mListState;
    private CampaignListAdapter mCampaignListAdapter;
    private WelcomeScreenActions mWelcomeScreenActions;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The host must implement WelcomeScreenActions; otherwise this cast throws
        // ClassCastException when the fragment is attached.
        mWelcomeScreenActions = (WelcomeScreenActions) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once the view is cleared, onSaveInstanceState falls back to the pending mListState
        // instead of the live list.
        mListView = null;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey(CAMPAIGN_LIST_STATE)) {
            mListState = savedInstanceState.getParcelable(CAMPAIGN_LIST_STATE);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // A live list saves its current position. Without a view, the pending restored state is
        // passed on, so a position not yet applied survives another save.
        final Parcelable listState = mListView != null ? mListView.onSaveInstanceState() : mListState;
        outState.putParcelable(CAMPAIGN_LIST_STATE, listState);
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.home_offers);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        final View view = inflater.inflate(com.selravik.inter.ma.com.R.layout.campaign_list, container, false);
        mCampaignManager = CampaignManager.getInstance();
        // Registration is paired with unregisterCallback in onDestroyView, so updates arrive only
        // while this view exists.
        mCampaignManager.registerCallback(this);
        mListView = view.findViewById(com.selravik.inter.ma.com.R.id.campaign_all_list);
        // The adapter starts empty and shows no rows until the manager calls onDataChanged.
        mCampaignListAdapter = new CampaignListAdapter(getActivity(), new ArrayList<Campaign>());
        mListView.setAdapter(mCampaignListAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // The campaign is looked up through the adapter at the tapped position, so it
                // matches the row drawn there.
                final Campaign campaign = (Campaign) parent.getAdapter().getItem(position);
                // False marks a tap from the full list, as opposed to the carousel.
                UsageTracker.i().viewCampaignDetails(campaign, false);
                mWelcomeScreenActions.showCampaignDetail(campaign);
            }
        });
        
        // Toolbar with a back navigation button.
        final Toolbar toolbar = view.findViewById(com.selravik.kompis.ar.R.id.toolbar);
        // This assumes the host is an AppCompatActivity; any other activity type makes the cast
        // throw.
        final AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        appCompatActivity.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The toolbar arrow behaves exactly like the system back button.
                appCompatActivity.onBackPressed();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This removes the registration made in onCreateView, so the manager does not call back
        // into a destroyed view.
        mCampaignManager.unregisterCallback(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // send Pageview only when coming back to CampaignListFragment
        if (UsageTracker.i().isBackPressed()) {
            UsageTracker.i().viewCampaignList();
        }
    }

    /**
     * The saved scroll state is applied on the first data change after restoring, then cleared.
     */
    @Override
    public void onDataChanged(final List<Campaign> campaigns) {
        mCampaignListAdapter.setCampaignList(campaigns);
        if (mListState != null) {
            // The state is restored only after setCampaignList, so the saved position applies to
            // the new rows. Clearing mListState afterwards stops later updates from jumping back.
            mListView.onRestoreInstanceState(mListState);
            mListState = null;
        }
    }

    /**
     * The adapter is an inner class because getView calls the fragment's getActivity() for the
     * hidden title. Each row shows the campaign image and a hidden title.
     */
    public class CampaignListAdapter extends BaseAdapter {
        private final Context mContext;
        private List<Campaign> mCampaign;
        private final LayoutInflater mInflater;

        public CampaignListAdapter(final Context context, final List<Campaign> campaign) {
            mInflater = LayoutInflater.from(context);
            mContext = context;
            mCampaign = campaign;
        }

        @Override
        public int getCount() {
            // A null or empty list both yield zero rows, so getView and getItem are never reached
            // for them.
            return (mCampaign != null && !mCampaign.isEmpty()) ? mCampaign.size() : 0;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            View view = convertView;
            ViewHolder holder;
            // New rows are inflated once and their child views cached in a holder stored as the
            // tag. Recycled rows reuse that holder instead of searching the view again.
            if (view == null) {
                view = mInflater.inflate(com.selravik.inter.ma.com.R.layout.campaign_item_view, parent, false);
                holder = new ViewHolder();
                holder.campiagnIcon = view.findViewById(com.selravik.inter.ma.com.R.id.campaign_icon);
                holder.hiddenTitle = view.findViewById(com.selravik.inter.ma.com.R.id.campaign_hidden_title);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            UiUtil2.setHiddenTitle(getActivity(), holder.hiddenTitle, (Campaign) getItem(position));

            ImageLoader.loadImageAsync(mContext, holder.campiagnIcon, mCampaign.get(position).getImageUrl());
            return view;
        }

        public void setCampaignList(final List<Campaign> campaignList) {
            // The caller's list reference is kept as the backing data, and notifyDataSetChanged
            // makes the ListView redraw from it.
            mCampaign = campaignList;
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(final int position) {
            return mCampaign.get(position);
        }

        @Override
        public long getItemId(final int position) {
            // The id is just the position, so ids do not follow a campaign when the list changes.
            return position;
        }

        private class ViewHolder {
            public ImageView campiagnIcon;
            public TextView hiddenTitle;
        }
    }
}
