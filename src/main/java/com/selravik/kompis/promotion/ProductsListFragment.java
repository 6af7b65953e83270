/*
 * Shows a product list supplied by a PromotionProductsManager subclass and lets the user add items
 * to the cart or shopping list, mark them collected, or open their details. onCreateView builds an
 * empty adapter, has the subclass set mProductsManager and registers this fragment as its
 * callback. Each onDataChanged stores the list and requests stock availability for the favourite
 * store. The stock callback attaches stock results, then calls updateProductList, which flags
 * items already on the shopping list and only then pushes the list into the adapter. Scroll
 * position is kept in mListState and reapplied after the next data delivery.
 */
package com.selravik.kompis.promotion;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.activities.WelcomeScreenActions;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.model.stores.StockAvailability;
import com.selravik.kompis.base.model.stores.StockAvailabilityResponse;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.base.util.ConnectionUIUtil;
import com.selravik.kompis.base.util.CustomPopUp;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.NetworkUtil;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.ShoppingCartDialog;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;
import com.selravik.kompis.shoppinglist.cart.util.ShoppingListUiUtil;
import com.selravik.product.ProductAndCategoryAdapter;
import com.selravik.vision.R;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import timber.log.Timber;

/**
 * Subclasses must assign mProductsManager in setProductsManager, because onCreateView registers on
 * it right afterwards; getTitleResource supplies the toolbar title.
 */
public abstract class ProductsListFragment extends BaseFragment implements BaseManager.ManagerCallback<RetailItemCommunication> {

    /**
     * Registered in onCreateView and unregistered in onDestroyView, so this fragment only receives
     * data while its view exists.
     */
    protected PromotionProductsManager mProductsManager;

    private static final String KEY_LIST_STATE = "KEY_LIST_STATE";
    private ProductAndCategoryAdapter mAdapter;
    /**
     * Pending layout manager state that the next onDataChanged reapplies; null means there is
     * nothing to restore.
     */
    private Parcelable mListState;
    private Animation animUpDown;
    private Animation slideUp;
    private RecyclerView.LayoutManager mLayoutManager;
    private CustomPopUp mCollectedPopUp;
    private View mPaginationSpinner;
    private ProgressBar progressBar;
    private TextView tvTotalProductCount;
    /**
     * Favourite store number, or an empty string when no favourite store is set; it is sent with
     * every stock request.
     */
    private String mStoreID = "";
    /**
     * True only when the FROM argument is SHOPPING_LIST; it turns the wishlist button into a "mark
     * as collected" action.
     */
    protected boolean mFromSL;
    /**
     * Upper bound for an item's combined quantity, checked for both the cart and the shopping
     * list.
     */
    private static final int MAX_QUANTITY = 999;
    private WelcomeScreenActions mWelcomeScreenActions;
    private ShoppingCartManager mShoppingCartManager;
    /**
     * Shared by click handling, callAddToWishlist and the stock callback; both a tap and callCia
     * overwrite it.
     */
    protected RetailItemCommunication mRetailItemCommunication;
    /**
     * Replaced by reference on each onDataChanged; its items are then changed in place by the
     * stock callback and updateProductList.
     */
    List<RetailItemCommunication> dataRetail = new ArrayList<>();
    /**
     * One list and one response object are reused across responses, and the same response is
     * handed to every product that matches.
     */
    List<StockAvailability> stockAvailabilitiesList = new ArrayList<>();
    StockAvailabilityResponse stockAvailabilityResponse = new StockAvailabilityResponse();
    /**
     * Quantity of the last observed shopping list entry for the tapped item, or 1 when that item
     * has no entry.
     */
    private int mQuantity;
    private LiveData<ShoppingListItemEntity> mItemLiveData;


    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing or null FROM value falls back to UNKNOWN, which leaves mFromSL false.
            final ApiHelper.From from = JavaUtil.safeValue((ApiHelper.From) arguments.getSerializable("FROM"), ApiHelper.From.UNKNOWN);
            mFromSL = from == ApiHelper.From.SHOPPING_LIST;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShoppingCartManager = ShoppingCartManager.getInstance();
        // Built once here and reused each time an already collected item is added again.
        mCollectedPopUp = new CustomPopUp.CustomPopUpBuilder(
                         requireActivity(),
                         requireActivity().getString(com.selravik.kompis.auth.R.string.ok),
                         requireActivity().getString(R.string.item_is_collected_info))
                .build();
        // The favourite store is read only once, at creation, so later changes to it do not reach
        // this instance.
        setStore();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.selravik.inter.ma.com.R.layout.products_list, container, false);
        animUpDown = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_bounce);
        slideUp = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_anim);
        mPaginationSpinner = rootView.findViewById(com.selravik.inter.ma.com.R.id.progress_bar_pagination);
        tvTotalProductCount = rootView.findViewById(com.selravik.inter.ma.com.R.id.tv_total_product);
        final RecyclerView productCardRecyclerView= rootView.findViewById(R.id.product_card);
        progressBar = rootView.findViewById(R.id.progress_bar);

        mLayoutManager = productCardRecyclerView.getLayoutManager();
        // The adapter starts with an empty list; rows appear only when updateProductList runs
        // after a stock response.
        productCardRecyclerView.setAdapter(mAdapter = new ProductAndCategoryAdapter(getActivity(),
                null, new ArrayList<>(), mRecyclerItemClickCallback));

        includeToolbar(rootView);
        // This must run before registerCallback; otherwise mProductsManager would still be null on
        // the next line.
        setProductsManager();
        mProductsManager.registerCallback(this);
        return rootView;
    }

    abstract void setProductsManager();

    abstract int getTitleResource();

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // When no layout manager exists, the previously pending state is written out again
        // unchanged.
        if (mLayoutManager != null) {
            mListState = mLayoutManager.onSaveInstanceState();
        }
        outState.putParcelable(KEY_LIST_STATE, mListState);
    }


    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The restored state is not applied here but kept pending until onDataChanged, once there
        // are items to scroll to.
        if (savedInstanceState != null
                && savedInstanceState.containsKey(KEY_LIST_STATE)) {
            mListState = savedInstanceState.getParcelable(KEY_LIST_STATE);
        }
    }

    private void showCollectedPopUp() {
        mCollectedPopUp.show();
    }
    @Override
    public void onAttach(@Nonnull final Context context) {
        super.onAttach(context);
        // The host must implement WelcomeScreenActions, or this cast throws during attach.
        mWelcomeScreenActions = (WelcomeScreenActions) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mWelcomeScreenActions = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Invalidates the stock callback and drops the stored stock entries when the fragment
        // goes away.
        mStockAvailabilityServiceCallBack.markInvalid();
        stockAvailabilitiesList.clear();
        stockAvailabilityResponse.setmStockAvailability(stockAvailabilitiesList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView so the manager does not deliver data to a
        // destroyed view.
        mProductsManager.unregisterCallback(this);
    }

    private void setStore() {
        final StoreRef storeRef = AppConfigManager.getInstance().getFavStore();
        if (storeRef != null) {
            mStoreID = storeRef.getStoreNo();
        }
    }

    @Override
    public void onDataChanged(final List<RetailItemCommunication> data) {
        mPaginationSpinner.setVisibility(View.GONE);
        dataRetail = data;
        // The adapter is not updated here; the stock callback triggers updateProductList, so new
        // rows appear only after the availability request finishes.
        callCia();
        // The count is the size of the delivered list, for example 12 items formats "12" into the
        // string.
        tvTotalProductCount.setText(String.format(getString(R.string.popular_products_count),data.size() + ""));

        // Pending scroll state is applied once and then cleared, so later refreshes keep the
        // current position.
        if (mListState != null) {
            mLayoutManager.onRestoreInstanceState(mListState);
            mListState = null;
        }
    }

    private void includeToolbar(@Nonnull final View root) {
        final Toolbar toolbar = root.findViewById(com.selravik.kompis.ar.R.id.toolbar);
        // The host must be an AppCompatActivity for the support action bar to be set.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(view -> activity.onBackPressed());
        final ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(getResources().getString(getTitleResource()));
        }
    }

    private final ProductAndCategoryAdapter.RecyclerItemClickCallback mRecyclerItemClickCallback
            = (view, position, cartIcon, ballView, doneView) -> {
        if (view == null || position < 0) {
            return;
        }

        RetailItemCommunication itemCommunication = (RetailItemCommunication) mAdapter.getItem(position);

        if (itemCommunication == null) {
            return;
        }
        mRetailItemCommunication = (RetailItemCommunication) mAdapter.getItem(position);
        // Earlier observers are removed so that only the most recently tapped item updates
        // mQuantity.
        if (mItemLiveData != null) {
            // observers are registered with the view lifecycle owner
            mItemLiveData.removeObservers(getViewLifecycleOwner());
        }
        final ShoppingListRepository shoppingListRepository = ShoppingListRepository.getInstance();
        mItemLiveData = shoppingListRepository.getShoppingListItem(mRetailItemCommunication.getItemNo(), mRetailItemCommunication.getItemType());
        if (mItemLiveData != null) {
            // The observer fires asynchronously, so mQuantity is updated when the repository
            // delivers, not before the branches below run.
            mItemLiveData.observe(getViewLifecycleOwner(), (shoppingListEntity) -> {
                mQuantity = shoppingListEntity != null ? shoppingListEntity.getQuantity() : 1;
            });
        }

        // The id of the tapped child view chooses the action: wishlist button, cart button, or the
        // item body for details.
        if(view.getId() ==  R.id.iv_wishlist_product){
            callAddToWishlist();

        }else if(view.getId() ==  R.id.fab_cart){
            callAddToCart(mRetailItemCommunication,cartIcon, ballView, doneView);
        }else if(view.getId() ==  R.id.ll_item_data){
            mWelcomeScreenActions.showProductDetail(itemCommunication);
        }

        // Saving the position after every tap lets the next data delivery scroll back to it, for
        // example after returning from the detail screen.
        mListState = mLayoutManager.onSaveInstanceState();
    };

    /**
     * Without a connection only a network toast is shown. Otherwise the item's quantity plus what
     * is already in the cart must not exceed MAX_QUANTITY; for example 5 ordered plus 995 in the
     * cart gives 1000, so a toast is shown and nothing is added.
     */
    private void callAddToCart(RetailItemCommunication retailItemCommunication, View cartIcon, View ballView, View doneView) {
        if (!NetworkUtil.isConnectionAvailable(getActivity())) {
            ConnectionUIUtil.showNetworkToast(getActivity(), false);
        } else {
            String iNo = retailItemCommunication != null ? retailItemCommunication.getItemNo() : "";
            int orderQuantity = retailItemCommunication.getQuantity();
            int cartQuantity = mShoppingCartManager.getItemQuantityOfProductInCart(iNo);
            if (orderQuantity + cartQuantity > MAX_QUANTITY) {
                Timber.i("The order quantity for product is limited to %d units", MAX_QUANTITY);
                UiUtil2.showCustomToast(R.string.quantity_max_msg_cart, requireActivity());
            } else {
                addProduct(retailItemCommunication,cartIcon, ballView, doneView);
            }
        }
    }

    /**
     * Show bouncing ball while the item is being added
     */
    private void showBallAnim(View cartIcon, View ballView, View doneView) {
        // The bouncing ball replaces both the cart icon and the done mark while the request runs.
        ballView.startAnimation(animUpDown);
        ballView.setVisibility(View.VISIBLE);
        doneView.setVisibility(View.GONE);
        cartIcon.setVisibility(View.GONE);
    }

    /**
     * hide while process was finished
     */
    private void hideBallAnim(View cartIcon, View ballView, View doneView) {
        // The done mark stays visible for 1 second; the cart icon slides back in and becomes
        // visible again after 2 seconds.
        ballView.clearAnimation();
        ballView.setVisibility(View.GONE);
        doneView.setVisibility(View.VISIBLE);
        mHandler.postDelayed(() -> doneView.setVisibility(View.GONE), 1000);

        cartIcon.startAnimation(slideUp);
        mHandler.postDelayed(() -> {
            cartIcon.setVisibility(View.VISIBLE);
            cartIcon.clearAnimation();
        }, 2000);
    }


    private void dialogShoppingCart() {
        // requireActivity throws if the fragment is detached; the isAdded check covers the
        // remaining case before the dialog is built.
        requireActivity();
        if (!isAdded()) {
            return;
        }
        ShoppingCartDialog.CustomPopUpBuilder customPopUpBuilder = new ShoppingCartDialog.CustomPopUpBuilder(
                requireActivity(),
                requireActivity().getResources().getString(R.string.view_your_shopping_cart),
                requireActivity().getResources().getString(R.string.item_added_to_your_shopping_cart));
        customPopUpBuilder.setListener(new ShoppingCartDialog.CustomPopupClickListenerAdapter() {
            @Override
            public void onPrimaryBtnClick() {
                mWelcomeScreenActions.showShoppingCart();
            }
        });
        customPopUpBuilder.build().show();

    }


    private void addProduct(RetailItemCommunication retailItemCommunication, View cartIcon, View ballView, View doneView) {
        // The animation starts before the request, and only the callback's hideBallAnim reverses
        // it.
        showBallAnim(cartIcon, ballView, doneView);

        retailItemCommunication.setQuantity(retailItemCommunication.getQuantity() + "");

        try {
            if(getActivity()!=null) {
                mShoppingCartManager.addItemToBag(retailItemCommunication, false,
                        new ServiceCallback<Boolean>() {
                            @Override
                            protected void done(Boolean result, Exception error) {
                                try {
                                    // The callback can arrive after the fragment has left its
                                    // activity; in that case no UI work is done and the ball
                                    // animation is not reset.
                                    if (isAdded()) {
                                        hideBallAnim(cartIcon, ballView, doneView);
                                        // A null result counts as failure and shows the failure
                                        // toast.
                                        if (result != null && result) {
                                            dialogShoppingCart();
                                        } else {
                                            UiUtil2.showCustomToast(R.string.failed_add_product_cart,
                                            requireActivity() );
                                        }

                                    }
                                } catch (Exception e) {
                                    Timber.e(e);
                                }
                            }
                        }, "add", "plp_page", "Add to cart overlay", "Add to cart");
            }
        }catch (Exception e){
            Timber.e("Some Exception Occured!");
        }

    }

    /**
     * In shopping list mode, a non-SPR item is marked collected, tracked, and the host activity is
     * finished; an SPR item only gets a toast if it is already collected. Otherwise the item is
     * added to the shopping list unless the quantity limit is exceeded or the item is already
     * collected.
     */
    private void callAddToWishlist() {
        if(mRetailItemCommunication == null) {
            return;
        }
        ShoppingListRepository shoppingListRepository = ShoppingListRepository.getInstance();
          if(mFromSL){
              Timber.i("collected_btn clicked");
              String itemNumber = mRetailItemCommunication.getItemNo();
              String type = mRetailItemCommunication.getItemType();
              if (!"SPR".equalsIgnoreCase(type)) {
                  shoppingListRepository.updateCollectItem(itemNumber, type, true);
                  mRetailItemCommunication.getQuantity();

                  mRetailItemCommunication.getPrice();
                  UsageTracker.i().handleCollected(mRetailItemCommunication, shoppingListRepository.getShoppingBagId(), "mini pip", true, mQuantity);
                  UsageTracker.i().setBackPressed();
                  requireActivity().finish();
              } else {
                  if (!TextUtils.isEmpty(itemNumber) && shoppingListRepository.isProductCollected(itemNumber, type)) {
                      UiUtil2.showCustomToast(R.string.this_product_has_already_been_collected,
                              requireActivity());
                  }
              }

          }else {
              // This toast only informs the user; the add still goes ahead.
              if (!UiUtil2.isSyncSLWorking()) {
                  UiUtil2.showCustomToast(R.string.synchronize_disable_message, requireActivity());
              }
              String itemNumber = mRetailItemCommunication.getItemNo();
              String type = mRetailItemCommunication.getItemType();
              int quantity = shoppingListRepository.getItemQuantity(itemNumber, type);

              // The quantity already on the list plus mQuantity must stay within MAX_QUANTITY; for
              // example 998 plus 2 gives 1000, so the add is refused.
              if (quantity + mQuantity > MAX_QUANTITY) {
                  Timber.i("The order quantity for product is limited to %d units", MAX_QUANTITY);
                  UiUtil2.showCustomToast(R.string.quantity_max_msg, requireActivity());
                  return;
              }
              // An item that is already collected is not added again; the collected popup is shown
              // instead.
              if (!TextUtils.isEmpty(itemNumber) && shoppingListRepository.isProductCollected(itemNumber, type)) {
                  Timber.i("Item already collected");
                  showCollectedPopUp();
              } else {
                  // The item's own quantity is sent to the repository, whereas the limit check
                  // above used mQuantity.
                  ShoppingListRepository.getInstance().addShoppingListItem(mRetailItemCommunication, mRetailItemCommunication.getQuantity(), new ServiceCallback<Void>() {
                              @Override
                              public void done(final Void aVoid, final Exception error) {
                                  try {
                                      mHandler.postDelayed(() -> {
                                      }, 1000L);
                                  } catch (Exception e) {
                                      Timber.e(e);
                                  }

                              }
                          },
                          "plp_page",
                          "add",
                          "Add to cart overlay","Add to cart",(double) mRetailItemCommunication.getPrice()
                  );
                  UsageTracker.i().addToSL(mFromSL, mRetailItemCommunication,shoppingListRepository.getShoppingBagId(), mRetailItemCommunication.getQuantity());
              }

          }



    }

    /**
     * Reads the repository's current in-memory shopping list, so a list that has not been loaded
     * yet (null) marks nothing. Every product whose item number equals a list entry's product
     * number, ignoring case, gets isSelected set to true; flags that are already true are never
     * reset here.
     */
    private void updateProductList() {
        final List<ShoppingListItemEntity> shoppingListEntityList = ShoppingListRepository.getInstance().getShoppingListItems().getValue();
        if(shoppingListEntityList!=null && shoppingListEntityList.size()>0 ){
            if (dataRetail!=null && dataRetail.size()>0) {
                for (int i = 0; i < dataRetail.size(); i++) {
                    for (int j = 0; j < shoppingListEntityList.size(); j++) {
                        if (dataRetail.get(i) != null && dataRetail.get(i).getItemNo() != null &&
                                dataRetail.get(i).getItemNo().trim().length() > 0 &&
                        shoppingListEntityList.get(j) != null &&
                                shoppingListEntityList.get(j).getProductNo().trim().length() > 0 &&
                                dataRetail.get(i).getItemNo().equalsIgnoreCase(shoppingListEntityList.get(j).getProductNo())){
                            dataRetail.get(i).isSelected = true;
                        }
                    }

                }
            }
        }

        // The adapter is refreshed even when there is no shopping list to compare against.
        if(dataRetail!=null){
            mAdapter.updateList(dataRetail,null);
        }
    }

    /**
     * Each non-empty response replaces the stock results in stockAvailabilitiesList. Null or empty
     * responses change no stock data, but the list is still shown.
     */
    private final ServiceCallback<StockAvailabilityResponse> mStockAvailabilityServiceCallBack = new ServiceCallback<StockAvailabilityResponse>() {
        @Override
        public void done(final StockAvailabilityResponse stockAvailabilityResponseResult, final Exception e) {

            // Stock data is applied only when the response has entries and callCia has set
            // mRetailItemCommunication; otherwise the code goes straight to updateProductList.
            if (stockAvailabilityResponseResult != null && !stockAvailabilityResponseResult.getStockAvailability().isEmpty()
                    && mRetailItemCommunication != null) {
                Timber.i("New Stock info the available");

                mRetailItemCommunication.setStockAvailability(stockAvailabilityResponseResult);
                // SPR items with child items also have their children's stock and location updated
                // from the response just attached.
                if (mRetailItemCommunication != null && "SPR".equalsIgnoreCase(mRetailItemCommunication.getItemType()) && RetailItemCommunicationUtil.hasChildItems(mRetailItemCommunication)) {
                    ShoppingListUiUtil.updateChildStockAndLocation(mRetailItemCommunication);
                }
                if (!stockAvailabilityResponseResult.getStockAvailability().isEmpty()){
                    stockAvailabilitiesList.clear();
                    stockAvailabilitiesList.addAll(stockAvailabilityResponseResult.getStockAvailability());
                }
                    stockAvailabilityResponse.setmStockAvailability(stockAvailabilitiesList);
                // Matching is by position. Entry j is applied to product j only when both have the
                // same item number and the stored entries do not outnumber the products. A
                // matching product receives the whole shared response, not a single entry.
                for (int j = 0; j < stockAvailabilitiesList.size(); j++) {
                    if (stockAvailabilitiesList.size() <= dataRetail.size() &&
                            stockAvailabilitiesList.get(j).getItemRef().getItemNo().equalsIgnoreCase(dataRetail.get(j).getItemNo())
                    ) {
                        dataRetail.get(j).setStockAvailability(stockAvailabilityResponse);
                    }

                }

            }
            // This runs for every response, including errors and empty results, which makes it the
            // only place the list reaches the adapter.
            updateProductList();
        }
    };


    /**
     * The loop leaves mRetailItemCommunication pointing at the last product whose item number and
     * type are both non-null; if there is none, the earlier value stays.
     */
    private void callCia() {
        int i;
        for (i = 0; i < dataRetail.size(); i++) {
            if (dataRetail.get(i) != null && dataRetail.get(i).getItemNo() != null && dataRetail.get(i).getItemType() != null) {
                mRetailItemCommunication=dataRetail.get(i);
            }
        }
        ProductService productService = ProductService.getInstance();
        // One asynchronous request covers the whole list for mStoreID; the result is delivered to
        // mStockAvailabilityServiceCallBack.
        productService.getProductAvailabilityPlpAsync(mStockAvailabilityServiceCallBack, mStoreID, dataRetail);
    }
}
