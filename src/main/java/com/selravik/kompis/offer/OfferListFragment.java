/*
 * Shows every local offer of the favourite store in a scrolling list, fed by the shared
 * StoreOfferManager singleton. onCreateView builds the list, its private adapter and the toolbar,
 * then registers for manager callbacks. Each delivery arrives in onDataChanged, which replaces the
 * adapter's rows and applies any pending scroll state once. onDestroyView unregisters and drops
 * the list reference. Scroll state is stored in onSaveInstanceState and read back in
 * onActivityCreated. Rows are filled by OfferPagerAdapter.bindOffer, so they match the carousel
 * cards.
 */
package com.selravik.kompis.offer;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selravik.kompis.base.activities.WelcomeScreenActions;
import com.selravik.kompis.base.databinding.OfferWelcomeItemBinding;
import com.selravik.kompis.base.fragments.ContentFragment;
import com.selravik.kompis.base.localoffer.model.StoreOffer;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.vision.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays all the local offers of the favourite store in a list; a row opens the product.
 */
public class OfferListFragment extends ContentFragment implements BaseManager.ManagerCallback<StoreOffer> {

    /**
     * Bundle key under which the ListView's own saved state is kept.
     */
    private static final String OFFER_LIST_STATE = "OFFER_LIST_STATE";
    private StoreOfferManager mStoreOfferManager;
    private ListView mListView;
    /**
     * Pending scroll state, set from the saved bundle or at save time and cleared once
     * onDataChanged applies it.
     */
    private Parcelable mListState;
    private OfferListAdapter mOfferListAdapter;
    private WelcomeScreenActions mWelcomeScreenActions;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The host activity must implement WelcomeScreenActions, or attaching throws
        // ClassCastException.
        mWelcomeScreenActions = (WelcomeScreenActions) context;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applied in onDataChanged, once the list has rows to scroll to.
        if (savedInstanceState != null && savedInstanceState.containsKey(OFFER_LIST_STATE)) {
            mListState = savedInstanceState.getParcelable(OFFER_LIST_STATE);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The field is null after onDestroyView, for example while the fragment sits on the back
        // stack, so a viewless fragment writes no list state and the key stays absent.
        if (mListView != null) {
            mListState = mListView.onSaveInstanceState();
            outState.putParcelable(OFFER_LIST_STATE, mListState);
        }
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.home_offers);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        final View view = inflater.inflate(com.selravik.inter.ma.com.R.layout.campaign_list, container, false);
        mListView = view.findViewById(com.selravik.inter.ma.com.R.id.campaign_all_list);
        mOfferListAdapter = new OfferListAdapter(getActivity());
        mListView.setAdapter(mOfferListAdapter);
        mListView.setOnItemClickListener((parent, itemView, position, id) -> {
            // The parent's adapter is mOfferListAdapter, whose getItem returns StoreOffer, so the
            // cast holds for every row.
            final StoreOffer offer = (StoreOffer) parent.getAdapter().getItem(position);
            mWelcomeScreenActions.navigateToProduct(offer.getItemNo(), offer.getItemType());
        });

        // Toolbar with a back navigation button; the host must be an AppCompatActivity.
        final Toolbar toolbar = view.findViewById(com.selravik.kompis.ar.R.id.toolbar);
        final AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        appCompatActivity.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> appCompatActivity.onBackPressed());

        // Registered here and unregistered in onDestroyView, so data only reaches a live view.
        mStoreOfferManager = StoreOfferManager.getInstance();
        mStoreOfferManager.registerCallback(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mStoreOfferManager.unregisterCallback(this);
        // Cleared so that onSaveInstanceState and onDataChanged skip a list that is no longer
        // shown.
        mListView = null;
    }

    @Override
    public void onDataChanged(final List<StoreOffer> offers) {
        mOfferListAdapter.setOfferList(offers);
        // The state is applied only after rows exist and only once; clearing it keeps later
        // updates from jumping back to the old scroll position.
        if (mListState != null && mListView != null) {
            mListView.onRestoreInstanceState(mListState);
            mListState = null;
        }
    }

    /**
     * Plain list adapter holding its own copy of the offers.
     */
    private static class OfferListAdapter extends BaseAdapter {

        private final Context mContext;
        private final List<StoreOffer> mOffers = new ArrayList<>();

        OfferListAdapter(final Context context) {
            mContext = context;
        }

        /**
         * Elements are copied into mOffers, so later changes to the caller's list don't show until
         * the next call; a null list would throw from addAll.
         */
        void setOfferList(final List<StoreOffer> offers) {
            mOffers.clear();
            mOffers.addAll(offers);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mOffers.size();
        }

        @Override
        public StoreOffer getItem(final int position) {
            return mOffers.get(position);
        }

        @Override
        public long getItemId(final int position) {
            // Positions double as ids, so ids are not stable across updates.
            return position;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            final OfferWelcomeItemBinding binding;
            // View-holder pattern: a new row keeps its binding as the root's tag, and a recycled
            // row reads it back instead of inflating again.
            if (convertView == null) {
                binding = OfferWelcomeItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
                binding.getRoot().setTag(binding);
            } else {
                binding = (OfferWelcomeItemBinding) convertView.getTag();
            }
            OfferPagerAdapter.bindOffer(mContext, binding, getItem(position));
            return binding.getRoot();
        }
    }
}
