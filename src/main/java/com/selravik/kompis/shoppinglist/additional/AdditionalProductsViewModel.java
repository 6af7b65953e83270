/*
 * Loads and shows the products that an item must be completed with. The item's catalog element
 * relations are filtered to those whose semantics is MUST_BE_COMPLETED_WITH. When the RecyclerView
 * initializer runs, it requests those products from ProductAwsRxService and keeps the progress
 * flag on until the result or error arrives on the main thread. Results go into the adapter that
 * the same initializer run created. The pending subscription is held so that a rerun or onCleared
 * can dispose it.
 */
package com.selravik.kompis.shoppinglist.additional;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selravik.kompis.base.databindings.RecyclerViewInitializer;
import com.selravik.kompis.base.products.model.CatalogElementRelation;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.service.ProductAwsRxService;
import com.selravik.kompis.base.util.JavaUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Handles the additional products section.
 */
public class AdditionalProductsViewModel extends ViewModel {

    private final RetailItemCommunication mItem;
    private boolean mShowLocalPrice;
    private AdditionalProductsAdapter mAdditionalProductsAdapter;
    /**
     * At most one request is in flight: a new initializer run disposes the earlier one, and
     * onCleared disposes and clears it.
     */
    private Disposable mAdditionalProductsDisposable;
    /**
     * Observable so a bound progress view follows it; true from the start of a request until
     * onProductsDone or onProductsError runs.
     */
    private final ObservableField<Boolean> mShowProgressBar;
    private final RecyclerViewInitializer mRecyclerViewInitializer = (recyclerView) -> {
        Timber.d("Additional products initializer triggered");

        final LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        // A fresh adapter is made on each run, before subscribing, because onProductsDone writes
        // into it.
        mAdditionalProductsAdapter = new AdditionalProductsAdapter(recyclerView.getContext(), mShowLocalPrice);

        final List<CatalogElementRelation> catalogElementRelations = getMustBeCompletedWithCatalogElementRelations();
        if (catalogElementRelations.isEmpty()) {
            Timber.e("No must be completed products found. This should never happen");
            // Returning here leaves the RecyclerView without an adapter or layout manager, and the
            // progress flag unchanged.
            return;
        }

        setShowProgressBar(true);
        if (mAdditionalProductsDisposable != null) {
            mAdditionalProductsDisposable.dispose();
        }
        mAdditionalProductsDisposable = ProductAwsRxService.getInstance()
                .getMultipleProducts(catalogElementRelations)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProductsDone, this::onProductsError);

        recyclerView.setAdapter(mAdditionalProductsAdapter);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setNestedScrollingEnabled(false);
    };

    /**
     * Constructor for AdditionalProductsViewModel.
     * @param item RetailItemCommunication
     * @param showLocalPrice which price to show
     */
    public AdditionalProductsViewModel(final RetailItemCommunication item, final boolean showLocalPrice) {
        mItem = item;
        mShowLocalPrice = showLocalPrice;
        mShowProgressBar = new ObservableField<>(false);
    }

    private void onProductsDone(final List<RetailItemCommunication> items) {
        setShowProgressBar(false);
        mAdditionalProductsAdapter.setProductList(items);
    }

    private void onProductsError(final Throwable error) {
        Timber.w(error, "Problem getting additional products");
        setShowProgressBar(false);
    }

    private RetailItemCommunication getItem() {
        return JavaUtil.safeValue(mItem, new RetailItemCommunication());
    }

    private void setShowProgressBar(final boolean showProgressBar) {
        mShowProgressBar.set(showProgressBar);
    }

    private List<CatalogElementRelation> getMustBeCompletedWithCatalogElementRelations() {
        final List<CatalogElementRelation> catalogElementRelations = getItem().getCatalogElementRelationList()
                .getCatalogElementRelationList();

        final List<CatalogElementRelation> mustBeCompletedWith = new ArrayList<>();
        for (final CatalogElementRelation relation : catalogElementRelations) {
            // The constant comes first, so relations with null semantics do not throw; for
            // example, semantics [MUST_BE_COMPLETED_WITH, null, OTHER] keep only the first, and
            // list order is preserved.
            if ("MUST_BE_COMPLETED_WITH".equals(relation.getRelationSemantics())) {
                mustBeCompletedWith.add(relation);
            }
        }

        return mustBeCompletedWith;
    }

    /**
     * Clears AWS calls when view goes away.
     */
    @Override
    protected void onCleared() {
        super.onCleared();

        Timber.d("onCleared");

        if (mAdditionalProductsDisposable != null) {
            mAdditionalProductsDisposable.dispose();
        }
        // Nulled so that a later check finds no subscription.
        mAdditionalProductsDisposable = null;
    }

    public RecyclerViewInitializer getInitializer() {
        return mRecyclerViewInitializer;
    }

    public ObservableField<Boolean> getShowProgressBar() {
        return mShowProgressBar;
    }
}
