/*
 * Builds one of two layouts from the LocalRangeItemsHolder passed in the arguments: an empty-state
 * view with the store name when the group has no items, or a bound header over a RecyclerView list
 * of its items. Only the list layout sets mRootView, and that field gates the rest: while started,
 * the fragment listens to ScanAndShopConfigManager, and each delivered config shows or removes a
 * bottom bar attached to mRootView that adds the whole group. A successful add shows a toast with
 * the result's message and finishes the host activity.
 */
package com.selravik.storeapp.scanandshop;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.model.StoreNameViewModel;
import com.selravik.kompis.base.products.ProductListViewHolder;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.providers.holders.LocalRangeItemHolder;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;
import com.selravik.storeapp.scanandshop.configuration.ScanAndShopConfig;
import com.selravik.storeapp.scanandshop.configuration.ScanAndShopConfigManager;
import com.selravik.storeapp.scanandshop.databinding.EmptyLocalCollectionBinding;
import com.selravik.storeapp.scanandshop.databinding.LocalCollectionBinding;
import com.selravik.storeapp.scanandshop.ui.AddToScanAndShopBottomBar;

import java.util.List;

/**
 * Shows a local range group: its name, description and products. A tap on a product opens it;
 * while the favourite store's Scan and Shop requirements are met, the group can be added to it.
 */
public class LocalProductDetailsFragment extends BaseFragment {

    /**
     * Argument key for the serialized holder; newInstance and onCreateView must use the same key.
     */
    private static final String LOCAL_COMBINATION = "LOCAL_COMBINATION";

    private LocalRangeItemsHolder mItemsHolder;
    private ViewGroup mRootView;
    private AddToScanAndShopBottomBar mAddToScanAndShopBottomBar;

    /**
     * An empty config list counts as disabled; otherwise only the first entry's requirements flag
     * is read.
     */
    private final BaseManager.ManagerCallback<ScanAndShopConfig> mScanAndShopConfigCallback = list ->
            setScanAndShopAction(!list.isEmpty() && list.get(0).isRequirementsFulFilled());

    public static LocalProductDetailsFragment newInstance(final LocalRangeItemsHolder localRangeItemsHolder) {
        final LocalProductDetailsFragment fragment = new LocalProductDetailsFragment();
        final Bundle args = new Bundle();
        // Kept in the arguments bundle, so it is available again when the fragment is recreated.
        args.putSerializable(LOCAL_COMBINATION, localRangeItemsHolder);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // requireArguments throws if the fragment was created without newInstance's bundle; a
        // holder stored under another key would come back null here.
        mItemsHolder = (LocalRangeItemsHolder) requireArguments().getSerializable(LOCAL_COMBINATION);
        // The empty layout leaves mRootView null, so onStart never registers for config and no bar
        // can appear.
        if (mItemsHolder.getHolderItems().isEmpty()) {
            final EmptyLocalCollectionBinding emptyBinding = DataBindingUtil.inflate(inflater, R.layout.empty_local_collection, container, false);
            emptyBinding.setStore(new StoreNameViewModel());
            return emptyBinding.getRoot();
        }
        final LocalCollectionBinding binding = DataBindingUtil.inflate(inflater, R.layout.local_collection, container, false);
        binding.setItem(mItemsHolder);
        binding.localCollectionItems.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.localCollectionItems.setAdapter(new LocalCollectionAdapter(mItemsHolder.getHolderItems()));
        mRootView = (ViewGroup) binding.getRoot();
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so config updates reach a started fragment
        // and the callback is released when it stops.
        if (mRootView != null) {
            ScanAndShopConfigManager.getInstance().registerCallback(mScanAndShopConfigCallback);
        }
    }

    @Override
    public void onStop() {
        if (mRootView != null) {
            ScanAndShopConfigManager.getInstance().unregisterCallback(mScanAndShopConfigCallback);
        }
        super.onStop();
    }

    /**
     * Shows the bar that adds the group to Scan and Shop; once added, a message confirms it and
     * the screen closes.
     */
    private void setScanAndShopAction(final boolean scanAndShopEnabled) {
        // When the requirements stop being met, an existing bar is dismissed and cleared, so a
        // later enable builds a new one.
        if (!scanAndShopEnabled) {
            if (mAddToScanAndShopBottomBar != null) {
                mAddToScanAndShopBottomBar.dismiss();
                mAddToScanAndShopBottomBar = null;
            }
            return;
        }
        // Repeated enabled deliveries keep the bar already shown instead of stacking another.
        if (mAddToScanAndShopBottomBar != null) {
            return;
        }
        mAddToScanAndShopBottomBar = AddToScanAndShopBottomBar.make(mRootView);
        mAddToScanAndShopBottomBar.setLocalRangeItem(mItemsHolder, model -> {
            // The result can arrive after the fragment is detached; with no activity, neither the
            // toast nor the finish happens.
            final FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            UiUtil2.showCustomToast(model.getMessage(), activity);
            activity.finish();
        });
        mAddToScanAndShopBottomBar.show();
    }

    private static class LocalCollectionAdapter extends RecyclerView.Adapter<LocalCollectionAdapter.ItemViewHolder> {

        /**
         * The list passed in is used as is, without a copy.
         */
        private final List<LocalRangeItemHolder> mItems;

        LocalCollectionAdapter(final List<LocalRangeItemHolder> items) {
            mItems = items;
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.local_collection_item, parent, false);
            final ItemViewHolder holder = new ItemViewHolder(view);
            // Card views are looked up once per holder; onBindViewHolder only fills in values.
            holder.initProductCardView(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {
            final LocalRangeItemHolder item = mItems.get(position);
            final Context context = holder.itemView.getContext();
            holder.initProductCardValue(item.getItemCommunication(), context, true, false);
            // The quantity is formatted through a string resource that takes the item's quantity
            // as its argument.
            holder.mQuantity.setText(context.getString(R.string.local_collection_item_quantity, item.getQuantity()));
            // Each tap starts the product details screen for this row's item, marked as coming
            // from local products.
            holder.itemView.setOnClickListener(view -> context.startActivity(ApiHelper.ProductDetailsActivityApi
                    .getProductDetailsActivityIntent(context, item.getItemCommunication(), ApiHelper.From.LOCAL_PRODUCTS)));
        }

        @Override
        public void onViewRecycled(@NonNull final ItemViewHolder holder) {
            // The shared holder's cleanup runs before the view is bound to another item.
            holder.cleanup();
        }

        static class ItemViewHolder extends ProductListViewHolder {
            private final TextView mQuantity;

            ItemViewHolder(final View itemView) {
                super(itemView, false);
                mQuantity = itemView.findViewById(R.id.local_collection_item_quantity);
            }
        }
    }
}
