/*
 * Shows the cart's items as rows and lets the user change a row's quantity, remove a row or open a
 * row. refreshList supplies the list, and each row is filled from its own item. Quantity changes
 * and removals go through the ShoppingCartManager singleton asynchronously, with the owner's
 * loader shown before the call and hidden when its callback runs. A successful change stores the
 * item's number, name, price and kind of change in shared fields and calls onDataChanged. The next
 * refreshList reads those fields to send a BloomConfig cart event, unless the sync-cart preference
 * is set.
 */
package com.selravik.kompis.shoppinglist.shopping;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.bloomreach.BloomConfig;
import com.selravik.kompis.base.bloomreach.ProductListBloomModel;
import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.model.RetailMedia;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.base.util.AppPreferenceManager;
import com.selravik.kompis.base.util.ConnectionUIUtil;
import com.selravik.kompis.base.util.CustomPopUp;
import com.selravik.kompis.base.util.IkeaQuantityPickerDialogHelper;
import com.selravik.kompis.base.util.ImageLoader;
import com.selravik.kompis.base.util.NetworkUtil;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.shoppinglist.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public class ShoppingCartAdapter extends RecyclerView.Adapter<ShoppingCartAdapter.ViewHolder> {
    /**
     * Rows are drawn from this list, which refreshList replaces as a whole; it is null until the
     * first refreshList call.
     */
    private List<RetailItemCommunication> mRetailItemCommunications;
    private Context context;
    /**
     * Count returned by getItemCount, set from the list's size in refreshList, or 0 when the list
     * is null.
     */
    private int size;
    private ShoppingCartManager mShoppingCartManager;
    /**
     * Item of the last clicked row, shared by all view holders; onClick sets it, and the picker
     * handler, callUpdate and callRemove callbacks read it later.
     */
    private RetailItemCommunication retailItemCommunication;
    /**
     * The fields from here to mPrice describe the last successful update or removal, and the next
     * refreshList reads them; isRemove picks "remove" over "add" as the event kind.
     */
    private boolean isRemove = false;
    private String removedProductId = "";
    private String removedProductName = "";
    private double mPrice = 0.0;
    private OnDataChangeListener mOnDataChangeListener;
    private OnShowLoaderListener mShowListener;
    private OnHideLoaderListener mHideListener;
    private RecyclerViewClickItem recyclerViewClickItem;

    /**
     * The cart manager singleton is cached here; the row list arrives later through refreshList.
     */
    ShoppingCartAdapter(Context context, OnDataChangeListener dataChangeListener,
                        OnShowLoaderListener showListener,
                        OnHideLoaderListener hideListener,
                        RecyclerViewClickItem recyclerViewClickItem) {
        this.context = context;
        this.mOnDataChangeListener = dataChangeListener;
        this.mShoppingCartManager = ShoppingCartManager.getInstance();
        this.mShowListener = showListener;
        this.mHideListener = hideListener;
        this.recyclerViewClickItem = recyclerViewClickItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflator_cart_main, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.setData(position);
    }

    /**
     * Replaces the data, recomputes size, builds one tracking model per item (item number,
     * quantity and price as strings), optionally sends a cart event and then redraws every row.
     */
    public void refreshList(List<RetailItemCommunication> retailItemCommunicationListRes) {
        this.mRetailItemCommunications = retailItemCommunicationListRes;
        if (retailItemCommunicationListRes != null) {
            this.size = retailItemCommunicationListRes.size();
        } else {
            this.size = 0;
        }
        ArrayList<Object> productListBloomModelList = new ArrayList<>();
        // The null check is part of the loop condition, so a null list gives an empty model list;
        // an item whose model construction throws is skipped after its stack trace is printed.
        for (int noOfItems = 0; mRetailItemCommunications != null && noOfItems < mRetailItemCommunications.size(); noOfItems++) {
            try {
                productListBloomModelList.add(new ProductListBloomModel(
                        mRetailItemCommunications.get(noOfItems).getItemNo(),
                        String.valueOf(mRetailItemCommunications.get(noOfItems).getQuantity()),
                        String.valueOf(mRetailItemCommunications.get(noOfItems).getPrice())
                ));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // getReceipt must not return null here: requireNonNull throws, and the method then ends
        // before notifyDataSetChanged.
        double price = Objects.requireNonNull(mShoppingCartManager.getReceipt()).getOnlineTotal();

        // The sync flag is cleared when a quantity is picked and set after a failed removal; while
        // it is set, no event is sent.
        if (!AppPreferenceManager.getInstance().isSyncCart()) {
            // isRemove is true only after a successful removal; a successful update or a failed
            // removal sets it back to false.
            if (isRemove) {
                BloomConfig.INSTANCE.cartUpdateTrack("remove", "Add to cart overlay",
                        "Add to cart", AppConfigManager.getCurrencySymbol(), "cart_page", mPrice, removedProductId,
                        mShoppingCartManager.getTotalQuantityOfProductInCart(), removedProductName, productListBloomModelList, price);
            } else {
                BloomConfig.INSTANCE.cartUpdateTrack("add", "Add to cart overlay",
                        "Add to cart", AppConfigManager.getCurrencySymbol(), "cart_page", mPrice, removedProductId,
                        mShoppingCartManager.getTotalQuantityOfProductInCart(), removedProductName, productListBloomModelList, price);
            }
        }
        // The whole list may have changed, so every row is rebound rather than single positions.
        notifyDataSetChanged();
    }

    /**
     * quantity times price is computed in float and formatted with the manager's currency, e.g. 3
     * and 2.5f give 7.5 in the cart currency.
     */
    private String getSubTotal(int quantity, float price) {
        double subTotal = quantity * price;
        return mShoppingCartManager.getPriceWithCurrency((float) subTotal);
    }

    @Override
    public int getItemCount() {
        return size;
    }

    /**
     * Inner class, so it reads and writes the adapter's shared fields; the holder itself handles
     * clicks on all three clickable views.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivProductImage, ivRemove;
        TextView tvProductName, tvProductType, tvDimension, tvPrice, tvProductQuantity, tvSubTotal, tvArticleNumber, tvStock;
        LinearLayout productView;
        /**
         * Quantity before the last pick, restored by callUpdate when the update fails.
         */
        int previousQuantity;

        ViewHolder(final View itemView) {
            super(itemView);
            tvProductName = itemView.findViewById(R.id.tv_product_name);
            ivProductImage = itemView.findViewById(R.id.iv_product_image);
            tvProductType = itemView.findViewById(R.id.tv_product_type);
            tvDimension = itemView.findViewById(R.id.tv_dimension);
            ivRemove = itemView.findViewById(R.id.iv_remove);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvProductQuantity = itemView.findViewById(R.id.product_qty);
            productView = itemView.findViewById(R.id.product_view_click);
            tvSubTotal = itemView.findViewById(R.id.tv_sub_total);
            tvArticleNumber = itemView.findViewById(R.id.product_article_nr);
            tvStock = itemView.findViewById(R.id.tv_stock_status);
            ivRemove.setOnClickListener(this);
            tvProductQuantity.setOnClickListener(this);
            productView.setOnClickListener(this);

        }

        @Override
        public void onClick(final View view) {
            // Any exception is only logged, including a stale position: getAdapterPosition returns
            // -1 for an unbound holder, and get(-1) throws.
            try {
                retailItemCommunication = mRetailItemCommunications.get(getAdapterPosition());
                int quantity = retailItemCommunication.getQuantity();
                if (view.getId() == R.id.iv_remove) {
                    // Removal first needs a connection, then confirmation in a pop-up.
                    if (NetworkUtil.isConnectionAvailable(context)) {
                        showDeletePopUp();
                    } else {
                        ConnectionUIUtil.showNetworkToast(context, false);
                    }
                } else if (view.getId() == R.id.product_qty) {
                    if (context != null) {
                        // Opens the picker seeded with the current quantity; the picked value goes
                        // to handleQuantityPicked. The context must be an Activity, otherwise the
                        // cast throws and is logged.
                        IkeaQuantityPickerDialogHelper.createNumberPickerDialog((Activity) context, quantity, false, this::handleQuantityPicked).show();
                    }
                } else if (view.getId() == R.id.product_view_click) {
                    // Row taps go to the owner with the position, the view and the clicked item.
                    recyclerViewClickItem.onItemClickListner(getAdapterPosition(), view, retailItemCommunication);
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        /**
         * The pop-up cannot be cancelled, so the user must choose; only the primary (yes) button
         * starts callRemove, and no does nothing.
         */
        private void showDeletePopUp() {
            new CustomPopUp.CustomPopUpBuilder(context, context.getString(R.string.yes), context.getString(R.string.remove_shopping_bag_msg))
                    .setSecondaryButtonText(context.getString(R.string.no))
                    .setListener(new CustomPopUp.CustomPopupClickListenerAdapter() {
                        @Override
                        public void onPrimaryBtnClick() {
                            callRemove();
                        }

                        @Override
                        public void onSecondaryBtnClick() {
                        }
                    })
                    .setCancelable(false)
                    .build().show();
        }

        /**
         * Shows and stores the new quantity before the server call and keeps the old one so a
         * failed update can roll back. Offline, the item keeps the new quantity and only a network
         * toast is shown.
         */
        private void handleQuantityPicked(final int newQuantity) {
            tvProductQuantity.setText(String.valueOf(newQuantity));
            previousQuantity = retailItemCommunication.getQuantity();
            retailItemCommunication.setQuantity(String.valueOf(newQuantity));
            // Clearing the sync flag lets the next refreshList send a cart event.
            AppPreferenceManager.getInstance().setSyncCart(false);
            if (NetworkUtil.isConnectionAvailable(context)) {
                callUpdate();
            } else {
                ConnectionUIUtil.showNetworkToast(context, false);
            }
        }

        /**
         * Sends the whole changed item to the cart manager; the callback hides the loader on both
         * paths.
         */
        private void callUpdate() {
            mShowListener.onShowLoader();
            try {
                mShoppingCartManager.updateProduct(retailItemCommunication, new ServiceCallback<Boolean>() {
                    @Override
                    protected void done(final Boolean result, Exception ex) {
                        // A null result counts as failure, the same as false.
                        if (result != null && result) {
                            isRemove = false;
                            // Recorded for the next refreshList event, even though this path is an
                            // update and not a removal.
                            removedProductId = retailItemCommunication.getItemNo();
                            removedProductName = retailItemCommunication.getProductName();
                            mPrice = retailItemCommunication.getPrice();
                            mHideListener.onHideLoader();
                            mOnDataChangeListener.onDataChanged();
                        } else {
                            // Failure restores the previous quantity and redraws, so the row shows
                            // it again.
                            retailItemCommunication.setQuantity(String.valueOf(previousQuantity));
                            notifyDataSetChanged();
                            mHideListener.onHideLoader();
                            UiUtil2.showCustomToast(R.string.failed_update_product_cart, context);
                        }
                    }
                });
            } catch (Exception e) {
                Timber.e("Some Exception Occured!");
            }
        }

        /**
         * Asks the cart manager to delete the shared item; the callback hides the loader on both
         * paths.
         */
        private void callRemove() {
            // Show loader once , after callback hide loader
            mShowListener.onShowLoader();
            try {
                mShoppingCartManager.removeProduct(retailItemCommunication, new ServiceCallback<Boolean>() {
                    @Override
                    protected void done(final Boolean result, Exception ex) {
                        if (result != null && result) {
                            // Success marks the next event as a removal and records the removed
                            // item's details before the owner reloads.
                            isRemove = true;
                            removedProductId = retailItemCommunication.getItemNo();
                            removedProductName = retailItemCommunication.getProductName();
                            mPrice = retailItemCommunication.getPrice();
                            mHideListener.onHideLoader();
                            mOnDataChangeListener.onDataChanged();
                        } else {
                            isRemove = false;
                            // Setting the sync flag on failure stops the next refreshList from
                            // sending an event.
                            AppPreferenceManager.getInstance().setSyncCart(true);
                            mHideListener.onHideLoader();
                            UiUtil2.showCustomToast(R.string.failed_remove_product_cart, context);
                        }
                    }
                });

            } catch (Exception e) {
                Timber.e("Some Exception Occured!");
            }
        }

        /**
         * Fills the row from this position's item without touching the shared
         * retailItemCommunication.
         */
        private void setData(final int position) {
            RetailItemCommunication item = mRetailItemCommunications.get(position);
            tvProductName.setText(item.getProductName());
            String productImageUri = RetailItemCommunicationUtil.getProductImageUri(item, RetailMedia.Size.S4);
            ImageLoader.loadImageAsync(context, ivProductImage, productImageUri);
            tvProductType.setText(item.getProductTypeName());
            String articleNumber = item.getItemNo();
            // A null item number becomes an empty string before formatting.
            articleNumber = articleNumber == null ? "" : articleNumber;
            tvArticleNumber.setText(UiUtil2.getFormattedArticle(articleNumber));
            String itemColor = RetailItemCommunicationUtil.getColorAndDimenPresentation(item, true);
            tvDimension.setText(UiUtil2.capitalizeFirstLetter(itemColor));
            tvProductQuantity.setText(String.valueOf(item.getQuantity()));
            tvPrice.setText(mShoppingCartManager.getPriceWithCurrency(item.getPrice()));
            ProductService.STOCK_STATUS stockStatus = ProductService.getInstance().getStockStatus(item);
            // Hidden first so that a recycled row never keeps the stock message of its previous
            // item; only NOT_STOCK and LOW_STOCK show it, and NOT_STOCK is also shown disabled.
            tvStock.setVisibility(View.GONE);
            if (stockStatus == ProductService.STOCK_STATUS.NOT_STOCK) {
                tvStock.setVisibility(View.VISIBLE);
                tvStock.setText(R.string.insufficient_stock);
                tvStock.setEnabled(false);
            } else if (stockStatus == ProductService.STOCK_STATUS.LOW_STOCK) {
                tvStock.setVisibility(View.VISIBLE);
                tvStock.setText(R.string.low_in_stock_msg);
                tvStock.setEnabled(true);
            }
            tvSubTotal.setText(getSubTotal(item.getQuantity(), item.getPrice()));
        }
    }

    /**
     * Called after a successful update or removal so the owner can reload the cart.
     */
    public interface OnDataChangeListener {
        void onDataChanged();
    }

    /**
     * Called before each cart manager call; the matching hide call comes from that call's
     * callback.
     */
    public interface OnShowLoaderListener {
        void onShowLoader();
    }

    public interface OnHideLoaderListener {
        void onHideLoader();
    }
}
