/*
 * Lists the scanned products of the Scan and Shop cart with their price summary and drives
 * checkout. Each time the fragment starts, and whenever the cart reports a change,
 * loadScannedItems reads the scanned items from the local database off the main thread. It then
 * copies them into mScannedItems, passes them to the price view model and rebuilds the adapter
 * rows. The adapter turns mScannedItems into a flat list of header, product and package rows, and
 * mExpandedItems decides which products list their packages. Paying opens a help dialog, and
 * completing it shows a barcode built from the same mScannedItems.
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
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.model.RetailItemCommChild;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.providers.db.itemdatabase.LocalRangeItemsDatabase;
import com.selravik.kompis.providers.db.itemdatabase.ScannedItemEntity;
import com.selravik.kompis.providers.holders.LocalRangeItemHolder;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;
import com.selravik.kompis.providers.shoppinglist.ScanAndShopCart;
import com.selravik.kompis.shoppinglist.ui.SLSPRLayout;
import com.selravik.storeapp.scanandshop.adapter.ItemViewModel;
import com.selravik.storeapp.scanandshop.adapter.adapteritems.AdapterItem;
import com.selravik.storeapp.scanandshop.adapter.adapteritems.AdapterItemChild;
import com.selravik.storeapp.scanandshop.adapter.adapteritems.AdapterItemLocalCollection;
import com.selravik.storeapp.scanandshop.adapter.adapteritems.AdapterItemMain;
import com.selravik.storeapp.scanandshop.adapter.adapteritems.ScanShopItemType;
import com.selravik.storeapp.scanandshop.cart.ScanAndShopCartChanged;
import com.selravik.storeapp.scanandshop.databinding.BarcodeContentViewBinding;
import com.selravik.storeapp.scanandshop.databinding.CheckoutHelpContentBinding;
import com.selravik.storeapp.scanandshop.databinding.ScanAndShopContentBinding;
import com.selravik.storeapp.scanandshop.databinding.ScanShopItemBinding;
import com.selravik.storeapp.scanandshop.ui.CheckoutHelpViewModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * The Scan and Shop list: the products scanned in the store with their total. Products are added
 * with the scanner; paying shows the help screens and then the code the till scans.
 */
public class ScanAndShopFragment extends BaseFragment implements ScanAndShopCartChanged {

    /**
     * Holds the pending database read; cleared in onStop.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Last list read from the database; the adapter rows and the checkout code are both built from
     * it.
     */
    private final List<ScannedItemEntity> mScannedItems = new ArrayList<>();
    /**
     * Item numbers of the products whose packages are shown.
     */
    private final Set<String> mExpandedItems = new HashSet<>();
    private ScanAndShopContentBinding mBinding;
    private PriceMessageScanAndShopViewModel mPriceMessage;
    private ScanAndShopAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // The binding, view model and adapter are created fresh for each view. The view model is
        // set on the binding so the layout's price and visibility bindings read it.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.scan_and_shop_content, container, false);
        mPriceMessage = new PriceMessageScanAndShopViewModel(requireContext());
        mBinding.setPriceMessage(mPriceMessage);
        mAdapter = new ScanAndShopAdapter();
        mBinding.ssRecyclerview.setLayoutManager(new LinearLayoutManager(requireContext()));
        mBinding.ssRecyclerview.setAdapter(mAdapter);
        // Opens the scanner in collect mode and asks for a result under the SCAN_RESULT request
        // code.
        mBinding.scanAnItem.setOnClickListener(view -> startActivityForResult(ApiHelper.VisionApi.getVisionStartIntent(
                requireContext(), ApiHelper.VisionApi.SCAN_MODE.SCAN_COLLECT.name()), ApiHelper.VisionApi.SCAN_RESULT));
        mBinding.payInTill.setOnClickListener(view -> showCheckoutHelp());
        return mBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is registered only while started, so changes made while stopped are picked
        // up by the load that follows here.
        ScanAndShopCart.getInstance().registerShoppingCartChangedReceiver(this);
        loadScannedItems();
    }

    @Override
    public void onStop() {
        // clear() disposes a read still in progress so its result never touches the views after
        // stop. Unlike dispose(), it leaves the composite usable for the adds of the next onStart.
        ScanAndShopCart.getInstance().unregisterShoppingCartChangedReceiver(this);
        mDisposables.clear();
        super.onStop();
    }

    @Override
    public void onCartChanged() {
        // Each change rereads the whole list rather than applying the change.
        loadScannedItems();
    }

    private void loadScannedItems() {
        // The application context is captured so the background callable keeps no reference to the
        // fragment's activity.
        final Context context = requireContext().getApplicationContext();
        mDisposables.add(Single.fromCallable(() -> LocalRangeItemsDatabase.getLocalRangeItemsDatabase(context)
                        .getScannedItemDao().getScannedItems())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    // Runs on the main thread; mScannedItems is replaced before updateRows because
                    // the rows are built from it. On error the previous list, price and rows stay
                    // as they are.
                    mScannedItems.clear();
                    mScannedItems.addAll(items);
                    mPriceMessage.update(items);
                    mAdapter.updateRows();
                }, error -> Timber.e(error, "Unable to read the scanned items")));
    }

    /**
     * Shows the help screens; after the last one, the code to scan at the till.
     */
    private void showCheckoutHelp() {
        // Each tap creates a new dialog and a new help view model.
        final CheckoutHelpContentBinding helpBinding = CheckoutHelpContentBinding.inflate(getLayoutInflater());
        final CheckoutHelpViewModel checkoutHelp = new CheckoutHelpViewModel();
        helpBinding.setCheckoutHelp(checkoutHelp);
        final AlertDialog helpDialog = new AlertDialog.Builder(requireContext()).setView(helpBinding.getRoot()).show();
        // Observing with the view lifecycle owner stops the callback once the view is destroyed.
        // On completion the help dialog is closed before the code dialog opens.
        checkoutHelp.getCompletedHelpScreen().observe(getViewLifecycleOwner(), completed -> {
            helpDialog.dismiss();
            showCheckoutCode();
        });
    }

    /**
     * The till reads the scan codes of the cart, one per product and unit.
     */
    private void showCheckoutCode() {
        // Item numbers joined with commas and repeated once per unit: a holder item A with
        // quantity 2 followed by B with quantity 1 gives "A,A,B". An empty cart gives an empty
        // string.
        final StringBuilder checkoutCode = new StringBuilder();
        for (ScannedItemEntity item : mScannedItems) {
            for (LocalRangeItemHolder holderItem : item.getLocalRangeItemsHolder().getHolderItems()) {
                for (int i = 0; i < holderItem.getQuantity(); i++) {
                    // The comma is written before each item number unless the builder is still
                    // empty, so the code has no leading comma.
                    checkoutCode.append(checkoutCode.length() == 0 ? "" : ",").append(holderItem.getItemCommunication().getItemNo());
                }
            }
        }
        final BarcodeContentViewBinding barcodeBinding = BarcodeContentViewBinding.inflate(getLayoutInflater());
        barcodeBinding.barcodeView.renderBarcode(checkoutCode.toString());
        // A null listener on the positive button only lets the dialog dismiss.
        new AlertDialog.Builder(requireContext()).setView(barcodeBinding.getRoot())
                .setPositiveButton(R.string.close, null).show();
    }

    /**
     * Adapter over mRows, a flat row list rebuilt from mScannedItems; each row's ScanShopItemType
     * ordinal is its view type.
     */
    private class ScanAndShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<AdapterItem> mRows = new ArrayList<>();

        /**
         * One row per product; a local range group first gets a row with its name, and the
         * packages of an expanded product follow it.
         */
        void updateRows() {
            // Rows are rebuilt from scratch, so a change to mScannedItems or mExpandedItems shows
            // only after this runs.
            mRows.clear();
            for (ScannedItemEntity item : mScannedItems) {
                final LocalRangeItemsHolder holder = item.getLocalRangeItemsHolder();
                if ("SCI".equalsIgnoreCase(holder.getType())) {
                    mRows.add(new AdapterItemLocalCollection(holder));
                }
                for (LocalRangeItemHolder holderItem : holder.getHolderItems()) {
                    final RetailItemCommunication ric = holderItem.getItemCommunication();
                    mRows.add(new AdapterItemMain(ric));
                    if (mExpandedItems.contains(ric.getItemNo())) {
                        final List<RetailItemCommChild> children = RetailItemCommunicationUtil.getChildItems(ric);
                        for (int i = 0; i < children.size(); i++) {
                            // The last flag is true only for the product's final package; three
                            // packages get false, false, true.
                            mRows.add(new AdapterItemChild(ric, children.get(i), i == children.size() - 1));
                        }
                    }
                }
            }
            // Both the row count and the row types can change, so the whole list is rebound.
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(final int position) {
            return mRows.get(position).getType().ordinal();
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            final View view;
            // values()[viewType] reverses the ordinal used in getItemViewType, so both stay in
            // step with the enum's order.
            switch (ScanShopItemType.values()[viewType]) {
                case ITEM:
                    final ScanShopItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.scan_shop_item, parent, false);
                    view = binding.getRoot();
                    // The binding is kept in the view's tag so onBindViewHolder can fetch it when
                    // the holder is reused.
                    view.setTag(binding);
                    break;
                case ITEM_CHILD:
                    view = inflater.inflate(R.layout.spr_child_item_layout, parent, false);
                    break;
                default:
                    // Header rows use the platform two-line layout, filled with the holder's name
                    // and description.
                    view = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
                    break;
            }
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used; a row
            // keeps its state in the view or its tag.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            final AdapterItem row = mRows.get(position);
            switch (row.getType()) {
                case ITEM:
                    bindItem((ScanShopItemBinding) holder.itemView.getTag(), ((AdapterItemMain) row).getRic());
                    break;
                case ITEM_CHILD:
                    // The view inflated for ITEM_CHILD is cast to SLSPRLayout here, so that
                    // layout's root has to be one.
                    final AdapterItemChild child = (AdapterItemChild) row;
                    ((SLSPRLayout) holder.itemView).updateData(child.getRic(), child.getChild(), true);
                    break;
                default:
                    final LocalRangeItemsHolder itemsHolder = ((AdapterItemLocalCollection) row).getLocalRangeViewItems();
                    ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(itemsHolder.getProductName());
                    ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(itemsHolder.getProductDescription());
                    break;
            }
        }

        private void bindItem(final ScanShopItemBinding binding, final RetailItemCommunication ric) {
            // A new ItemViewModel is built on every bind, tied to the view lifecycle, and takes
            // its expanded state from mExpandedItems.
            final ItemViewModel itemViewModel = new ItemViewModel(requireContext(), ric, getViewLifecycleOwner().getLifecycle());
            itemViewModel.setShowChildItems(mExpandedItems.contains(ric.getItemNo()));
            itemViewModel.setChildItemDividerClickListener(view -> {
                // Toggles the item: remove returns false when the item number was absent, and it
                // is then added. The set is keyed by item number, so the same product in two
                // holders expands and collapses together.
                if (!mExpandedItems.remove(ric.getItemNo())) {
                    mExpandedItems.add(ric.getItemNo());
                }
                // Rebuilding the rows inserts or drops the package rows below this product.
                updateRows();
            });
            binding.setItem(itemViewModel);
            binding.slItemLayout.setOnProductClickListener(product -> startActivity(ApiHelper.ProductDetailsActivityApi
                    .getProductDetailsActivityIntent(requireContext(), product, ApiHelper.From.SCAN_SHOP)));
            binding.slItemLayout.updateItemView(ric, itemViewModel);
            // Applies the bindings now rather than on the next frame, so the row has its data
            // before RecyclerView lays it out.
            binding.executePendingBindings();
        }
    }
}
