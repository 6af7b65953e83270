/*
 * Binds one slider row card to a LocalMerchandiseData item, a click listener and a row position.
 * Each of the three setters stores its value, sets its bit in mDirtyFlags and requests a rebind.
 * executeBindings later copies and clears those bits, then pushes text, images, prices and
 * visibility from the item into the views when the item bit or the full-refresh bit is set. It
 * attaches the four click callbacks only on a full refresh. Each callback carries a source id that
 * _internalCallbackOnClick maps to one listener method, reading the listener, item and position as
 * they are at click time.
 */
package com.peldavex.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldavex.store.R;

public class ListRowMultipleSliderBrowseItemsBindingImpl extends ListRowMultipleSliderBrowseItemsBinding implements com.peldavex.store.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 16-24 of the bindings array, for views found by id; slots 0-15
        // hold the views found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_new_nlp, 16);
        sViewsWithIds.put(R.id.rl_regular_price, 17);
        sViewsWithIds.put(R.id.tv_ikea_family_price_value, 18);
        sViewsWithIds.put(R.id.tv_regular_price_label, 19);
        sViewsWithIds.put(R.id.iv_add_to_cart, 20);
        sViewsWithIds.put(R.id.iv_check, 21);
        sViewsWithIds.put(R.id.tv_regular_price_unit, 22);
        sViewsWithIds.put(R.id.tv_regular_price_valid_time, 23);
        sViewsWithIds.put(R.id.view_divider, 24);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback81;
    @Nullable
    private final android.view.View.OnClickListener mCallback83;
    @Nullable
    private final android.view.View.OnClickListener mCallback82;
    @Nullable
    private final android.view.View.OnClickListener mCallback80;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ListRowMultipleSliderBrowseItemsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 25-slot array, 16 tagged views plus the 9 id views above, which the
        // private constructor casts into the superclass fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ListRowMultipleSliderBrowseItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[24]
            , (android.widget.ViewFlipper) bindings[13]
            );
        // Resets the tag of each view in slots 0-15 to null once lookup is done; setRootTag then
        // tags the root view with this binding.
        this.addParent.setTag(null);
        this.clTop.setTag(null);
        this.ivBall.setTag(null);
        this.ivProduct.setTag(null);
        this.ivWishlist.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvIkeaFamilyPrice.setTag(null);
        this.tvNewLowerPrice.setTag(null);
        this.tvNewProduct.setTag(null);
        this.tvPreviousPrice.setTag(null);
        this.tvProductDescription.setTag(null);
        this.tvProductName.setTag(null);
        this.tvRegularPrice.setTag(null);
        this.tvRegularPriceForFamilyMembers.setTag(null);
        this.tvViewSimilarItem.setTag(null);
        this.viewFlipper.setTag(null);
        setRootTag(root);
        // listeners
        mCallback81 = new com.peldavex.store.generated.callback.OnClickListener(this, 4);
        mCallback83 = new com.peldavex.store.generated.callback.OnClickListener(this, 2);
        mCallback82 = new com.peldavex.store.generated.callback.OnClickListener(this, 3);
        mCallback80 = new com.peldavex.store.generated.callback.OnClickListener(this, 1);
        // Must run after the callbacks exist, because the first executeBindings pass attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 8 instead of OR-ing drops earlier bits. That is enough, because 0x8
                // alone makes executeBindings redo both the item block and the listener block.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a listener or position bit that by itself
            // changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false and changes nothing. A value of the wrong type for a known
        // id fails at the cast with ClassCastException.
        boolean variableSet = true;
        // localMerchandiseData
        if (58 == variableId) {
            setLocalMerchandiseData((com.selravik.kompis.base.model.LocalMerchandiseData) variable);
        }
        // listener
        else if (57 == variableId) {
            setListener((com.selravik.kompis.searchbrowse.adapter.MultipleSliderBrowseAdapter.PopularItemListener) variable);
        }
        // position
        else if (73 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLocalMerchandiseData(@Nullable com.selravik.kompis.base.model.LocalMerchandiseData LocalMerchandiseData) {
        this.mLocalMerchandiseData = LocalMerchandiseData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    public void setListener(@Nullable com.selravik.kompis.searchbrowse.adapter.MultipleSliderBrowseAdapter.PopularItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // The listener bit, like the position bit, schedules a pass that rewrites no view,
            // since the click handlers read mListener and mPosition directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the superclass was given a local field count of 0, so no observable field
        // is registered whose change could mark bindings dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter running during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean localMerchandiseDataApiSuccessFailed = false;
        com.selravik.kompis.base.model.LocalMerchandiseData localMerchandiseData = mLocalMerchandiseData;
        boolean localMerchandiseDataShowBouncingBallAnimation = false;
        boolean localMerchandiseDataIsProductAddedInWishlist = false;
        com.selravik.kompis.base.products.model.RetailItemCommunication localMerchandiseDataRetailItemComm = null;
        android.graphics.drawable.Drawable ivWishlistAndroidDrawableIcWishlistNormalIvWishlistAndroidDrawableIcWishlistSelected = null;
        com.selravik.kompis.searchbrowse.adapter.MultipleSliderBrowseAdapter.PopularItemListener listener = mListener;
        java.lang.String localMerchandiseDataProductName = null;
        java.lang.Integer position = mPosition;
        java.lang.String popularItemsProductPosterImageUrl = null;
        int localMerchandiseDataShowBouncingBallAnimationViewGoneViewVisible = 0;
        int localMerchandiseDataShowBouncingBallAnimationViewVisibleViewGone = 0;

        // Mask 0x9 is the item bit or the full-refresh bit. With a null item every derived value
        // keeps its default: false flags, null strings and a null retailItemComm.
        if ((dirtyFlags & 0x9L) != 0) {



                if (localMerchandiseData != null) {
                    // read localMerchandiseData.isProductAddedInWishlist
                    localMerchandiseDataIsProductAddedInWishlist = localMerchandiseData.isProductAddedInWishlist();
                    // read localMerchandiseData.apiSuccessFailed
                    localMerchandiseDataApiSuccessFailed = localMerchandiseData.isApiSuccessFailed();
                    // read localMerchandiseData.showBouncingBallAnimation
                    localMerchandiseDataShowBouncingBallAnimation = localMerchandiseData.getShowBouncingBallAnimation();
                    // read localMerchandiseData.retailItemComm
                    localMerchandiseDataRetailItemComm = localMerchandiseData.getRetailItemComm();
                    // read localMerchandiseData.productName
                    localMerchandiseDataProductName = localMerchandiseData.getProductName();
                }


                // The 0x10 through 0x200 bits are set only on the local copy to record which
                // branch was taken; they never reach mDirtyFlags.
                if ((dirtyFlags & 0x9L) != 0) {
                    if(localMerchandiseDataIsProductAddedInWishlist) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if(localMerchandiseDataShowBouncingBallAnimation) {
                            dirtyFlags |= 0xa0L;
                    }
                    else {
                            dirtyFlags |= 0x50L;
                    }
                }


                // read localMerchandiseData.isProductAddedInWishlist ? @drawable/ic_wishlist_selected : @drawable/ic_wishlist_normal
                ivWishlistAndroidDrawableIcWishlistNormalIvWishlistAndroidDrawableIcWishlistSelected = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivWishlist.getContext(), ((localMerchandiseDataIsProductAddedInWishlist) ? (R.drawable.ic_wishlist_selected) : (R.drawable.ic_wishlist_normal)));
                // read localMerchandiseData.showBouncingBallAnimation ? View.GONE : View.VISIBLE
                localMerchandiseDataShowBouncingBallAnimationViewGoneViewVisible = ((localMerchandiseDataShowBouncingBallAnimation) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read localMerchandiseData.showBouncingBallAnimation ? View.VISIBLE : View.GONE
                localMerchandiseDataShowBouncingBallAnimationViewVisibleViewGone = ((localMerchandiseDataShowBouncingBallAnimation) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read Apputils.getThumbnailImageURL(localMerchandiseData.retailItemComm)
                popularItemsProductPosterImageUrl = com.selravik.kompis.util.Apputils.getThumbnailImageURL(localMerchandiseDataRetailItemComm);
        }

        if ((dirtyFlags & 0x9L) != 0) {
                // ivBall's visibility is set first, then the bounce animation is started or
                // stopped from the same flag.
                this.ivBall.setVisibility(localMerchandiseDataShowBouncingBallAnimationViewVisibleViewGone);
                com.selravik.kompis.util.BindingUtil.bindStartStopBounceBallAnimation(this.ivBall, localMerchandiseDataShowBouncingBallAnimation);
            com.selravik.kompis.util.BindingUtil.bindImage(this.ivProduct, popularItemsProductPosterImageUrl);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivWishlist, ivWishlistAndroidDrawableIcWishlistNormalIvWishlistAndroidDrawableIcWishlistSelected);
            // Every price and label binder gets the same retailItemComm, possibly null. The
            // regular-price and family-price calls share the unit and valid-time views, and the
            // family-price call runs second, so its writes to those views land last.
            com.selravik.kompis.util.BindingUtil.bindPlpDisplayFamilyPrice(this.tvIkeaFamilyPrice, localMerchandiseDataRetailItemComm);
            com.selravik.kompis.util.BindingUtil.bindPlpDisplayNewLowerPrice(this.tvNewLowerPrice, localMerchandiseDataRetailItemComm);
            com.selravik.kompis.util.BindingUtil.bindPlpDisplayNewLogo(this.tvNewProduct, localMerchandiseDataRetailItemComm);
            com.selravik.kompis.util.BindingUtil.bindPlpPreviousPrice(this.tvPreviousPrice, localMerchandiseDataRetailItemComm);
            com.selravik.kompis.util.BindingUtil.bindSliderProductDescription(this.tvProductDescription, localMerchandiseDataRetailItemComm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductName, localMerchandiseDataProductName);
            com.selravik.kompis.util.BindingUtil.bindPlpRegularPrice(this.tvRegularPrice, this.tvRegularPriceUnit, this.tvRegularPriceValidTime, localMerchandiseDataRetailItemComm);
                com.selravik.kompis.util.BindingUtil.bindPlpFamilyPrice(this.tvRegularPriceForFamilyMembers, this.tvRegularPriceLabel, this.tvRegularPriceUnit, this.tvRegularPriceValidTime, this.tvIkeaFamilyPriceValue, localMerchandiseDataRetailItemComm);
                this.viewFlipper.setVisibility(localMerchandiseDataShowBouncingBallAnimationViewGoneViewVisible);
            // viewFlipper is shown or hidden above, and here its add-to-cart animation is driven
            // by apiSuccessFailed.
            com.selravik.kompis.util.BindingUtil.bindAddToCartAnimation(this.viewFlipper, localMerchandiseDataApiSuccessFailed);
        }
        // Only the full-refresh bit attaches click listeners. Since only invalidateAll sets 0x8,
        // this happens on the first pass and after any later invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.addParent.setOnClickListener(mCallback82);
                this.clTop.setOnClickListener(mCallback80);
                this.ivWishlist.setOnClickListener(mCallback83);
                this.tvViewSimilarItem.setOnClickListener(mCallback81);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Case 4 (tvViewSimilarItem) fires only when both the listener and the item are non-null,
        // and passes the item's category id.
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                // localMerchandiseData
                com.selravik.kompis.base.model.LocalMerchandiseData localMerchandiseData = mLocalMerchandiseData;
                // localMerchandiseData.categoryId
                java.lang.String localMerchandiseDataCategoryId = null;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                com.selravik.kompis.searchbrowse.adapter.MultipleSliderBrowseAdapter.PopularItemListener listener = mListener;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    if (localMerchandiseData != null) {
                        // read localMerchandiseData.categoryId
                        localMerchandiseDataCategoryId = localMerchandiseData.getCategoryId();

                        listener.viewSimilarItems(localMerchandiseDataCategoryId);
                    }
                }
                break;
            }
            // Case 2 (ivWishlist) needs only a non-null listener; the item and position are passed
            // even when null.
            case 2: {
                // localize variables for thread safety
                // localMerchandiseData
                com.selravik.kompis.base.model.LocalMerchandiseData localMerchandiseData = mLocalMerchandiseData;
                // position
                java.lang.Integer position = mPosition;
                // listener
                com.selravik.kompis.searchbrowse.adapter.MultipleSliderBrowseAdapter.PopularItemListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.addToShoppingList(localMerchandiseData, position);
                }
                break;
            }
            // Case 3 (addParent) also needs only the listener. Note that addToShoppingCart takes
            // position first and the item second, the reverse of addToShoppingList.
            case 3: {
                // localize variables for thread safety
                // localMerchandiseData
                com.selravik.kompis.base.model.LocalMerchandiseData localMerchandiseData = mLocalMerchandiseData;
                // position
                java.lang.Integer position = mPosition;
                // listener
                com.selravik.kompis.searchbrowse.adapter.MultipleSliderBrowseAdapter.PopularItemListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.addToShoppingCart(position, localMerchandiseData);
                }
                break;
            }
            // Case 1 (clTop) needs both the listener and the item, but the retailItemComm passed
            // to popularItemClick may still be null.
            case 1: {
                // localize variables for thread safety
                // localMerchandiseData.retailItemComm
                com.selravik.kompis.base.products.model.RetailItemCommunication localMerchandiseDataRetailItemComm = null;
                // localMerchandiseData
                com.selravik.kompis.base.model.LocalMerchandiseData localMerchandiseData = mLocalMerchandiseData;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                com.selravik.kompis.searchbrowse.adapter.MultipleSliderBrowseAdapter.PopularItemListener listener = mListener;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    if (localMerchandiseData != null) {
                        // read localMerchandiseData.retailItemComm
                        localMerchandiseDataRetailItemComm = localMerchandiseData.getRetailItemComm();

                        listener.popularItemClick(localMerchandiseDataRetailItemComm);
                    }
                }
                break;
            }
        }
    }
}
