/*
 * Drives a RecyclerView shopping list from a flat list of adapter items, where each item's type
 * ordinal is its view type and picks one of several view holders. Subclasses supply the policy
 * hooks: which rows are hidden, the empty-state layout, and what the action buttons do. This class
 * handles inflation and binding, expands and collapses child rows in place beneath their parent,
 * and runs the confirmation dialog for clearing the list or its collected items. The pending clear
 * action lives in a shared field that is written before the dialog opens and read when the user
 * confirms. A flag toggled from the not-available-online header decides whether unsellable items
 * stay collapsed on the next full rebind.
 */
package com.selravik.kompis.shoppinglist.shopping;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.activities.WelcomeScreenActions;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.databinding.EmptyShoppingListBinding;
import com.selravik.kompis.base.model.StoreNameViewModel;
import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.model.RetailItemCommChild;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.slidermodel.SliderDataManager;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.IkeaDialogFragment;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;
import com.selravik.kompis.shoppinglist.ItemViewModel;
import com.selravik.kompis.shoppinglist.PurchasableHeaderViewModel;
import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.StoreItemViewModel;
import com.selravik.kompis.shoppinglist.databinding.ShoppingListHeaderBinding;
import com.selravik.kompis.shoppinglist.databinding.ShoppingListItemBinding;
import com.selravik.kompis.shoppinglist.databinding.ShoppingListPurchasableHeaderBinding;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItem;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItemChild;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItemDepartment;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItemMain;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItemPurchasableHeader;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItemSalesOrder;
import com.selravik.kompis.shoppinglist.ui.SLAlertLayout;
import com.selravik.kompis.shoppinglist.ui.SLItemLayout;
import com.selravik.kompis.shoppinglist.ui.SLSPRLayout;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The adapter is its own click listener, so any action-row button registered with it lands in
 * onClick, which dispatches by view id to the subclass hooks.
 */
public abstract class ShoppingListBaseAdapter extends RecyclerView.Adapter<ShoppingListBaseAdapter.ShoppingListViewHolder> implements View.OnClickListener {

    /**
     * These four add-to-cart views are assigned whenever an actions-row holder is constructed.
     * They therefore refer to the most recently created actions row and stay null until one
     * exists.
     */
    public ImageView ivAddToCart;
    public LinearLayout mAddToBag;
    public ProgressBar progressAddToCart;
    public TextView tvAddToCart;
    protected final FragmentActivity mActivity;
    protected final LayoutInflater mInflater;
    /**
     * Rows in display order, so an index here equals the adapter position. Child rows sit directly
     * after their parent main item, and the expand/collapse logic relies on that.
     */
    protected final List<AdapterItem> mItems = new ArrayList<>();
    /**
     * Which clear action the dialog will run. Callers set it before showConfirmationDialog; No or
     * cancel resets it to NONE, but confirming leaves it unchanged.
     */
    protected CLEAR_EVENT mClearEvent = CLEAR_EVENT.NONE;
    /**
     * This class only reads these counts; each is handed to the store header or alert row at bind
     * time, so a row shows whatever value was set before it was bound.
     */
    protected int mLowOrOutOfStockItems = 0;
    protected int mUpdatedPriceProducts = 0;
    protected static final String DIALOG_FRAG_TAG = "DIALOG_FRAG_TAG";
    /**
     * Either recovered by tag in the constructor or created anew by showConfirmationDialog.
     */
    protected IkeaDialogFragment mConfirmationDialogFragment;

    /**
     * While false in the online view, items not sellable online or marked UNAVAILABLE are
     * collapsed to a hidden 1px row; the not-available-online header flips it.
     */
    private boolean mShowNotAvailableOnlineItems = false;

    /**
     * One listener serves every dialog. The action taken depends on mClearEvent at click time, not
     * when the dialog opened, so the last value written wins.
     */
    private final IkeaDialogFragment.IkeaClickListener mIkeaClickListener = new IkeaDialogFragment.IkeaClickListener() {

        @Override
        public void onSecondaryBtnClick(Activity activity) {
            mClearEvent = CLEAR_EVENT.NONE;
        }

        @Override
        public void onPrimaryBtnClick(Activity activity) {
            // CLEAR_SL deletes all list items and clears the product slider, CLEAR_COLLECTED_ITEMS
            // removes only collected items, and NONE does nothing.
            if (mClearEvent == CLEAR_EVENT.CLEAR_SL) {
                // Update usage tracker, as this is the last chance to get the items that will be deleted
                if (ShoppingListRepository.getInstance().getProductList().size() > 0) {
                    UsageTracker.i()
                            .clearSL(ShoppingListRepository.getInstance().getProductList(),
                                    ShoppingListRepository.getInstance().getShoppingBagId());
                }
                ShoppingListRepository.getInstance().deleteAllShoppingListItems();
                SliderDataManager.clearProductSlider();
            } else if (mClearEvent == CLEAR_EVENT.CLEAR_COLLECTED_ITEMS) {
                ShoppingListRepository.getInstance().removeCollectedShoppingListItems();
            }
        }

        @Override
        public void onCancel() {
            mClearEvent = CLEAR_EVENT.NONE;
        }
    };

    /**
     * The fragment must be attached to an activity implementing WelcomeScreenActions. A detached
     * fragment has a null activity, which fails the instanceof test and also throws.
     */
    public ShoppingListBaseAdapter(Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof WelcomeScreenActions) {
            mActivity = activity;
        } else {
            throw new IllegalStateException("Unable to cast class to WelcomeScreenActions");
        }

        mInflater = LayoutInflater.from(mActivity);
        // After a configuration change the dialog fragment survives in the activity's manager
        // under DIALOG_FRAG_TAG, but its listener and mClearEvent do not, so the listener is set
        // again and the pending action is recovered from the dialog title.
        mConfirmationDialogFragment = (IkeaDialogFragment) mActivity.getSupportFragmentManager().findFragmentByTag(DIALOG_FRAG_TAG);

        // No dialog survived, so mClearEvent stays NONE.
        if (mConfirmationDialogFragment == null) {
            return;
        }
        mConfirmationDialogFragment.setIkeaClickListener(mIkeaClickListener);
        String fragTitle = mConfirmationDialogFragment.getTitle();
        // The title is compared case-insensitively with the current locale's strings. A title
        // matching neither leaves mClearEvent at NONE, so confirming that dialog does nothing.
        if (mActivity.getString(R.string.do_you_want_to_clear_shopping_list).equalsIgnoreCase(fragTitle)) {
            mClearEvent = CLEAR_EVENT.CLEAR_SL;
        } else if (mActivity.getString(R.string.do_you_want_to_remove_collected_items_from_shopping_list).equalsIgnoreCase(fragTitle)) {
            mClearEvent = CLEAR_EVENT.CLEAR_COLLECTED_ITEMS;
        }
    }

    /**
     * Maps two raw department names, compared ignoring case, to localized strings and returns
     * anything else unchanged, including null. For example, "self-service" yields the
     * self_service_department string and "Bathroom" stays "Bathroom".
     */
    protected static String getFormattedDepartmentName(Context context, String departmentName) {

        if ("Self-Service".equalsIgnoreCase(departmentName)) {
            return context.getString(com.selravik.kompis.base.R.string.self_service_department);
        }

        if ("CONTACT STAFF".equalsIgnoreCase(departmentName)) {
            return context.getString(com.selravik.kompis.base.R.string.contact_staff_department);
        }

        return departmentName;
    }

    /**
     * The subclass decides these per list. A true showItemView collapses department headers to a
     * hidden 1px row instead of showing them.
     */
    protected abstract boolean allowedToDisplayStoreInfo();
    protected abstract boolean hideCollectedButton();
    protected abstract boolean hideLocationView();
    protected abstract boolean showItemView();

    /**
     * Each of these three hooks is reached from onClick: remove_collected, empty_bag and
     * add_all_item respectively.
     */
    protected abstract void removeCollected();
    protected abstract void emptyBag();
    protected abstract void addItemsToCart();

    protected abstract boolean shouldShowOnlineItems();

    /**
     * Inflated with DataBindingUtil for the EMPTY row, so the layout must be a data-binding layout
     * for getRoot to work.
     */
    protected abstract int getEmptyStateLayout();
    protected abstract void expandChildItems();

    /**
     * Iterates over a copy because removeChildItems deletes from mItems during the loop, which
     * would break an iterator over the list itself.
     */
    protected void hideChildItems() {
        for (AdapterItem adapterItem : new ArrayList<>(mItems)) {
            if (adapterItem instanceof AdapterItemMain) {
                removeChildItems((AdapterItemMain) adapterItem);
            }
        }
    }

    /**
     * Inserts the parent's child rows right after it, one notifyItemInserted each, and flags the
     * last one so it hides its divider. It does nothing when there are no children or they are
     * already present. Example: a parent at index 4 with three children gets rows at 5, 6 and 7,
     * with row 7 marked last.
     */
    protected void addChildItems(AdapterItemMain item) {
        final RetailItemCommunication ric = item.getRic();
        if (RetailItemCommunicationUtil.hasChildItems(ric) && !childItemsAdded(item)) {
            final List<RetailItemCommChild> childItems = RetailItemCommunicationUtil.getChildItems(ric);
            int index = mItems.indexOf(item);
            for (int i = 0; i < childItems.size(); i++) {
                boolean isLastChild = i == (childItems.size() - 1);
                final AdapterItem adapterItem = new AdapterItemChild(ric, childItems.get(i), isLastChild);
                mItems.add(index + i + 1, adapterItem);
                notifyItemInserted(index + i + 1);
            }
        }
    }

    /**
     * Judges expansion from the next row only: true when a child row directly follows the first
     * row equal to this item.
     */
    protected boolean childItemsAdded(AdapterItemMain item) {
        int index = mItems.indexOf(item);
        return mItems.size() > (index + 1) && mItems.get(index + 1) instanceof AdapterItemChild;
    }

    /**
     * Reverse of addChildItems: it removes as many rows after the parent as the parent's current
     * child count, each time at index + 1, because the rows behind it shift up after every
     * removal.
     */
    protected void removeChildItems(AdapterItemMain item) {
        final RetailItemCommunication ric = item.getRic();
        if (RetailItemCommunicationUtil.hasChildItems(ric) && childItemsAdded(item)) {
            final List<RetailItemCommChild> childItems = RetailItemCommunicationUtil.getChildItems(ric);
            int index = mItems.indexOf(item);
            // Child items follow their parent directly, so removing at the same index drops each in turn
            for (RetailItemCommChild child : childItems) {
                mItems.remove(index + 1);
                notifyItemRemoved(index + 1);
            }
        }
    }

    /**
     * Linear scan that is true as soon as any row is the EMPTY placeholder.
     */
    protected boolean itemsContainsEmptyType() {
        for (AdapterItem item : mItems) {
            if (ShoppingListItemType.EMPTY.equals(item.getType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * mClearEvent must be set first. Any value other than CLEAR_SL, including NONE, gets the
     * remove-collected title, and the constructor later matches on that title.
     */
    protected void showConfirmationDialog() {
        final String title;
        if (mClearEvent == CLEAR_EVENT.CLEAR_SL) {
            title = mActivity.getString(R.string.do_you_want_to_clear_shopping_list);
        } else {
            title = mActivity.getString(R.string.do_you_want_to_remove_collected_items_from_shopping_list);
        }
        mConfirmationDialogFragment = IkeaDialogFragment.newInstance(mActivity
                .getString(R.string.yes), mActivity.getString(R.string.no), title, "");

        mConfirmationDialogFragment.setIkeaClickListener(mIkeaClickListener);
        mConfirmationDialogFragment.showPopup(mActivity.getSupportFragmentManager(),
                DIALOG_FRAG_TAG);
    }

    /**
     * Out-of-range positions are logged and return null; onBindViewHolder passes the result
     * straight to bind.
     */
    protected AdapterItem getItem(int position) {
        if (position >= 0 && position < mItems.size()) {
            return mItems.get(position);
        } else {
            Timber.e("Unable to get item at position: %d", position);
            return null;
        }
    }

    /**
     * Opens product details for a tapped item unless the row's type is UNAVAILABLE, in which case
     * the tap is only logged.
     */
    private void showMiniPip(RetailItemCommunication ric, ItemViewModel.ItemViewModelType itemViewModelType) {
        if (itemViewModelType == ItemViewModel.ItemViewModelType.UNAVAILABLE) {
            Timber.d("Product click disabled for online unavailable items");
            return;
        }
        // The result is delivered to the hosting activity under ProductDetailsActivityApi.REQUEST_CODE.
        mActivity.startActivityForResult(ApiHelper.ProductDetailsActivityApi.getProductDetailsActivityIntent(mActivity, ric, ApiHelper.From.SHOPPING_LIST), ApiHelper.ProductDetailsActivityApi.REQUEST_CODE);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Reverses getItemViewType: the view type is an ordinal of ShoppingListItemType. Data-binding
     * layouts store their binding as the root view's tag so holders can fetch it in bind, and
     * sales orders share the item layout and holder.
     */
    @Override
    public ShoppingListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ShoppingListViewHolder holder;
        ViewDataBinding binding;
        View view;
        ShoppingListItemType type = ShoppingListItemType.values()[viewType];
        switch (type) {
            case SALES_ORDER:
            case ITEM:
                binding = DataBindingUtil.inflate(mInflater, R.layout.shopping_list_item, parent, false);
                binding.getRoot().setTag(binding);
                holder = new ViewHolderItem(binding.getRoot());
                break;
            case ITEM_CHILD:
                view = mInflater.inflate(R.layout.spr_child_item_layout, parent, false);
                holder = new ViewHolderItemChild((SLSPRLayout) view);
                break;
            case ACTIONS:
                view = mInflater.inflate(R.layout.shopping_list_actions, parent, false);
                holder = new ViewHolderActions(view);
                break;
            case DEPARTMENT:
                view = mInflater.inflate(R.layout.shopping_list_department, parent, false);
                holder = new ViewHolderDepartment(view);
                break;
            case ALERT:
                view = mInflater.inflate(R.layout.shopping_alert_item, parent, false);
                holder = new ViewHolderAlert(view);
                break;
            case STORE:
                binding = DataBindingUtil.inflate(mInflater, R.layout.shopping_list_header, parent, false);
                binding.getRoot().setTag(binding);
                holder = new ViewHolderStore(binding.getRoot());
                break;
            case AVAILABLE_ONLINE:
            case PARTIALLY_AVAILABLE_ONLINE:
            case NOT_AVAILABLE_ONLINE:
                binding = DataBindingUtil.inflate(mInflater, R.layout.shopping_list_purchasable_header, parent, false);
                binding.getRoot().setTag(binding);
                holder = new ViewHolderPurchasableHeader(type, binding.getRoot());
                break;
            case EMPTY:
                binding = DataBindingUtil.inflate(mInflater, getEmptyStateLayout(), parent, false);
                binding.getRoot().setTag(binding);
                holder = new ViewHolderEmpty(binding.getRoot());
                break;
            default:
                holder = null;
                Timber.e(new IllegalArgumentException(ShoppingListItemType.values()[viewType].name() + "not implemented"));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ShoppingListViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    /**
     * Ordinal-based and paired with the values() lookup in onCreateViewHolder. Unlike getItem,
     * there is no bounds check here.
     */
    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getType().ordinal();
    }

    /**
     * Any other view registered with this listener is ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.remove_collected) {
            removeCollected();
        } else if (id == R.id.empty_bag) {
            emptyBag();
        } else if (id == R.id.add_all_item) {
            addItemsToCart();
        }
    }

    /**
     * Gives holders a point to detach observers or layout state before their view is reused.
     */
    @Override
    public void onViewRecycled(ShoppingListViewHolder holder) {
        holder.cleanup();
    }

    /**
     * NONE means no clear action is pending.
     */
    protected enum CLEAR_EVENT {
        NONE,
        CLEAR_SL,
        CLEAR_COLLECTED_ITEMS
    }

    /**
     * Base holder: bind receives the row's AdapterItem, and cleanup does nothing unless a subclass
     * overrides it.
     */
    protected abstract class ShoppingListViewHolder extends RecyclerView.ViewHolder {

        ShoppingListViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(AdapterItem adapterItem);

        public void cleanup() {

        }
    }

    /**
     * Serves ITEM and SALES_ORDER rows. It keeps the last bound item and view model, so listeners
     * created once in the constructor act on whichever item is currently bound.
     */
    protected class ViewHolderItem extends ShoppingListViewHolder {

        private AdapterItemMain mAdapterItemMain;
        private ItemViewModel mItemViewModel;
        private ItemViewModel.ItemViewModelType mItemViewModelType;

        /**
         * Inserts or removes the child rows and updates the view model, then flips the item's own
         * flag so the next bind restores the same expansion.
         */
        private final View.OnClickListener mChildItemDividerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAdapterItemMain.isShowChildItems()) {
                    removeChildItems(mAdapterItemMain);
                    mItemViewModel.setShowChildItems(false);
                } else {
                    addChildItems(mAdapterItemMain);
                    mItemViewModel.setShowChildItems(true);
                }
                mAdapterItemMain.setShowChildItems(!mAdapterItemMain.isShowChildItems());
            }
        };

        private final SLItemLayout mShoppingListItemLayout;

        ViewHolderItem(View itemView) {
            super(itemView);

            mShoppingListItemLayout = itemView.findViewById(R.id.sl_item_layout);
            mShoppingListItemLayout.setOnProductClickListener(ric -> showMiniPip(ric, mItemViewModelType));
        }

        @Override
        public void bind(AdapterItem adapterItem) {
            ShoppingListViewHolder viewHolder = this;
            boolean isSalesOrder = adapterItem.getType() == ShoppingListItemType.SALES_ORDER;
            // Sales orders carry their own availability type; every other item counts as
            // AVAILABLE, which keeps its product tap active.
            if (adapterItem instanceof AdapterItemSalesOrder) {
                mItemViewModelType = ((AdapterItemSalesOrder) adapterItem).getSalesOrderType();
            } else {
                mItemViewModelType = ItemViewModel.ItemViewModelType.AVAILABLE;
            }
            mAdapterItemMain = (AdapterItemMain) adapterItem;
            final ShoppingListItemEntity shoppingListItem = mAdapterItemMain.getEntity();
            final RetailItemCommunication ric = mAdapterItemMain.getRic();

            // In the online view with unavailable items collapsed, a row not sellable online or
            // marked UNAVAILABLE is made GONE with 1px height. The method then returns before any
            // binding, so the view model and its click state are not updated for that row.
            if (shouldShowOnlineItems()
                    && !mShowNotAvailableOnlineItems
                    && (!ric.isOnlineSellable() || mItemViewModelType == ItemViewModel.ItemViewModelType.UNAVAILABLE)) {
                Timber.d("Not showing item: %s, mShowNotAvailableOnlineItems: %b", ric.getProductName(), mShowNotAvailableOnlineItems);
                mShoppingListItemLayout.setVisibility(View.GONE);
                mShoppingListItemLayout.getLayoutParams().height = 1;
                return;
            }

            ShoppingListItemBinding binding = (ShoppingListItemBinding) viewHolder.itemView.getTag();
            // Each bind creates a fresh view model and attaches the divider listener, so expansion
            // taps go through mChildItemDividerClickListener.
            mItemViewModel = new ItemViewModel(mActivity, ric, mItemViewModelType);
            mItemViewModel.setChildItemDividerClickListener(mChildItemDividerClickListener);

            binding.setItem(mItemViewModel);
            mItemViewModel.setShowChildItems(mAdapterItemMain.isShowChildItems());
            mItemViewModel.setShowOnlineItem(shouldShowOnlineItems());
            mItemViewModel.updateQuantity(shoppingListItem.getQuantity());

            mShoppingListItemLayout.updateSLItemView(shoppingListItem, ric, mItemViewModel, !isSalesOrder);
            // Applies the new view model immediately instead of on the next frame, so the recycled
            // row never shows the previous item's data.
            binding.executePendingBindings();
        }

        @Override
        public void cleanup() {
            mShoppingListItemLayout.cleanup();
        }
    }

    /**
     * Child rows: the last one hides its divider and gets a padding_8 bottom margin, while the
     * others are set to zero so a recycled view drops a stale margin.
     */
    protected class ViewHolderItemChild extends ShoppingListViewHolder {

        ViewHolderItemChild(SLSPRLayout itemView) {
            super(itemView);
        }

        @Override
        public void bind(AdapterItem adapterItem) {
            AdapterItemChild adapterItemChild = (AdapterItemChild) adapterItem;
            final SLSPRLayout view = (SLSPRLayout) itemView;
            view.updateData(adapterItemChild.getParent(), adapterItemChild.getChild(), true);

            View divider = itemView.findViewById(R.id.child_item_divider);
            divider.setVisibility(adapterItemChild.isIsLastChild() ? View.GONE : View.VISIBLE);

            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, adapterItemChild.isIsLastChild()
                        ? (int) mActivity.getResources().getDimension(R.dimen.padding_8) : 0);
                itemView.setLayoutParams(params);
            }
        }
    }

    protected class ViewHolderDepartment extends ShoppingListViewHolder {
        private final TextView mDepartmentView;
        private final TextView mNavigationDisclaimer;

        ViewHolderDepartment(View itemView) {
            super(itemView);
            mDepartmentView = itemView.findViewById(R.id.department_name);
            mNavigationDisclaimer = itemView.findViewById(R.id.navigation_disclaimer);
        }

        @Override
        public void bind(AdapterItem adapterItem) {
            // The row hides when showItemView() is true, using height 1 and GONE together.
            final String departmentName = ((AdapterItemDepartment) adapterItem).getStoreDepartmentName();
            mDepartmentView.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat
                            .getDrawable(mActivity, R.drawable.ic_dept_small),
                    null, null, null);

            String department = getFormattedDepartmentName(mActivity, departmentName);
            mDepartmentView.setText(department);
            itemView.setVisibility(showItemView() ? View.GONE : View.VISIBLE);
            itemView.getLayoutParams().height = showItemView() ? 1 : ViewGroup.LayoutParams.WRAP_CONTENT;
            updateLocationView(departmentName);
        }

        /**
         * Empty names return early and leave the disclaimer as it was. Otherwise the disclaimer is
         * hidden first, so a recycled row never keeps it, and shown only for the market hall
         * department when the subclass allows location views.
         */
        private void updateLocationView(String departmentName) {
            if (TextUtils.isEmpty(departmentName)) {
                return;
            }
            mNavigationDisclaimer.setVisibility(View.GONE);
            if (hideLocationView()) {
                return;
            }
            if (departmentName.equalsIgnoreCase(mActivity.getString(R.string.market_hall))) {
                mNavigationDisclaimer.setVisibility(View.VISIBLE);
                mNavigationDisclaimer.setText(R.string.lbs_disclaimer_no_location_shopping_list);
            }
        }
    }

    /**
     * The row view must itself be an SLAlertLayout; it is given the updated-price count.
     */
    protected class ViewHolderAlert extends ShoppingListViewHolder {

        ViewHolderAlert(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(AdapterItem adapterItem) {
            final SLAlertLayout slAlertView = (SLAlertLayout) itemView;
            slAlertView.updateAlertView(mActivity, mUpdatedPriceProducts);
        }
    }

    /**
     * Holds the remove-collected, empty-bag and add-all-to-cart buttons. Constructing it also
     * overwrites the adapter's public add-to-cart view fields.
     */
    protected class ViewHolderActions extends ShoppingListViewHolder {

        final Button mRemoveCollected;
        final Button mEmptyBag;
        private LiveData<Integer> mLiveData;
        private LiveData<Integer> mLiveDataItem;
        private final Observer<Integer> mObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer numberOfCollected) {
                // Enabled only for a non-null, non-zero collected count.
                boolean isEnabled = numberOfCollected != null && numberOfCollected != 0;
                mRemoveCollected.setEnabled(isEnabled);
            }
        };
        private final Observer<Integer> mObserverItem = new Observer<Integer>() {
            @Override
            public void onChanged(Integer numberOfItems) {
                Timber.i("mLiveDataItem Changed");
                // The emitted count only triggers the check; whether add-all applies is recomputed
                // from the repository's current product list.
                if (ShoppingCartManager.getInstance()
                        .needToShowAddAllToCart(ShoppingListRepository.getInstance().getProductList())) {
                    mAddToBag.setEnabled(true);
                    ivAddToCart.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_shopping_bag_add_bold_24));
                } else {
                    mAddToBag.setEnabled(false);
                    ivAddToCart.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_shopping_bag_unavailable_bold_24));
                }
            }
        };

        ViewHolderActions(View itemView) {
            super(itemView);
            mRemoveCollected = itemView.findViewById(R.id.remove_collected);
            mEmptyBag = itemView.findViewById(R.id.empty_bag);
            mAddToBag = itemView.findViewById(R.id.add_all_item);
            progressAddToCart = itemView.findViewById(R.id.progress_add_to_cart);
            tvAddToCart = itemView.findViewById(R.id.tv_add_to_cart);
            ivAddToCart = itemView.findViewById(R.id.iv_add_to_cart);
        }

        @Override
        public void bind(AdapterItem adapterItem) {

            mRemoveCollected.setText(R.string.remove_collected_products);
            mEmptyBag.setText(R.string.empty_shopping_bag);
            mEmptyBag.setOnClickListener(ShoppingListBaseAdapter.this);

            // observeForever is not tied to a lifecycle; these observers stay attached until
            // cleanup removes them when the row is bound again or recycled.
            cleanup();
            mLiveData = ShoppingListRepository.getInstance().getNumberOfCollectedItems();
            mLiveData.observeForever(mObserver);

            mLiveDataItem = ShoppingListRepository.getInstance().getTotalNumberOfItemsIgnoreMeter();
            mLiveDataItem.observeForever(mObserverItem);

            mRemoveCollected.setVisibility(hideCollectedButton() ? View.GONE : View.VISIBLE);
            mRemoveCollected.setOnClickListener(ShoppingListBaseAdapter.this);
            // The add-all button and its click routing appear only when the remote config enables
            // checkout.
            if (AppRemoteConfig.getInstance().isCheckoutFeatureSupport()) {
                mAddToBag.setVisibility(View.VISIBLE);
                mAddToBag.setOnClickListener(ShoppingListBaseAdapter.this);
            } else {
                mAddToBag.setVisibility(View.GONE);
            }
        }

        /**
         * Idempotent: each observer is removed once and its reference cleared, so a second call
         * finds nulls and does nothing.
         */
        @Override
        public void cleanup() {
            super.cleanup();
            if (mLiveData != null) {
                mLiveData.removeObserver(mObserver);
                mLiveData = null;
            }

            if (mLiveDataItem != null) {
                mLiveDataItem.removeObserver(mObserverItem);
                mLiveDataItem = null;
            }
        }
    }

    /**
     * The row type maps to a header type once, at creation. onCreateViewHolder only passes the
     * three online types; anything else is logged and falls back to NOT_AVAILABLE_ONLINE.
     */
    protected class ViewHolderPurchasableHeader extends ShoppingListViewHolder {

        private final PurchasableHeaderViewModel.PurchasableHeaderType mType;
        /**
         * Field initializers run after super(itemView), so itemView is already set when this
         * lookup happens.
         */
        private final View mContainer = itemView.findViewById(R.id.shopping_list_purchasable_header_layout);

        ViewHolderPurchasableHeader(ShoppingListItemType headerType, View itemView) {
            super(itemView);
            switch (headerType) {
                case AVAILABLE_ONLINE:
                    mType = PurchasableHeaderViewModel.PurchasableHeaderType.AVAILABLE_ONLINE;
                    break;
                case PARTIALLY_AVAILABLE_ONLINE:
                    mType = PurchasableHeaderViewModel.PurchasableHeaderType.PARTIALLY_AVAILABLE_ONLINE;
                    break;
                case NOT_AVAILABLE_ONLINE:
                    mType = PurchasableHeaderViewModel.PurchasableHeaderType.NOT_AVAILABLE_ONLINE;
                    break;
                default:
                    mType = PurchasableHeaderViewModel.PurchasableHeaderType.NOT_AVAILABLE_ONLINE;
                    Timber.e("Unknown type: %s", headerType);
                    break;
            }
        }

        @Override
        public void bind(AdapterItem adapterItem) {
            final ShoppingListPurchasableHeaderBinding binding = (ShoppingListPurchasableHeaderBinding) itemView.getTag();
            AdapterItemPurchasableHeader header = (AdapterItemPurchasableHeader) adapterItem;
            PurchasableHeaderViewModel model = new PurchasableHeaderViewModel(mType, header.getNumberOfItems());
            model.setExpandedState(mShowNotAvailableOnlineItems);
            binding.setPurchasableHeaderModel(model);
            binding.executePendingBindings();

            // Only the not-available header is clickable, and its click flips the expand flag for
            // the whole adapter.
            if (mType == PurchasableHeaderViewModel.PurchasableHeaderType.NOT_AVAILABLE_ONLINE) {
                mContainer.setOnClickListener(view -> toggleExpandNotAvailableOnlineItems());
            }
        }

        /**
         * A full rebind is needed because the flag changes both this header's expanded state and
         * the visibility of every unsellable item row.
         */
        private void toggleExpandNotAvailableOnlineItems() {
            Timber.d("mShowNotAvailableOnlineItems -> %b", !mShowNotAvailableOnlineItems);
            mShowNotAvailableOnlineItems = !mShowNotAvailableOnlineItems;
            notifyDataSetChanged();
        }
    }

    protected class ViewHolderStore extends ShoppingListViewHolder {

        ViewHolderStore(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(AdapterItem adapterItem) {
            final ShoppingListHeaderBinding binding = (ShoppingListHeaderBinding) itemView.getTag();
            StoreItemViewModel storeVM = new StoreItemViewModel();
            storeVM.update(mActivity, mLowOrOutOfStockItems);
            binding.setStoreItem(storeVM);
            binding.executePendingBindings();

            // The header shows only when both the kill-switch config and the subclass allow it;
            // otherwise it collapses to a hidden 1px row.
            final boolean shouldShowStoreInfo = AppConfigManager.getInstance().getKillSwitchConfig().isShowStoreInfo()
                    && allowedToDisplayStoreInfo();
            itemView.setVisibility(shouldShowStoreInfo ? View.VISIBLE : View.GONE);
            itemView.getLayoutParams().height = shouldShowStoreInfo ? ViewGroup.LayoutParams.WRAP_CONTENT : 1;
        }
    }

    protected class ViewHolderEmpty extends ShoppingListViewHolder {

        ViewHolderEmpty(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(AdapterItem adapterItem) {
            // Only the EmptyShoppingListBinding layout receives the store-name model; other
            // empty-state layouts get nothing at bind.
            if (itemView.getTag() instanceof EmptyShoppingListBinding) {
                ((EmptyShoppingListBinding) itemView.getTag()).setStore(new StoreNameViewModel());
            }
        }
    }
}
