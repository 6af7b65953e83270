/*
 * Binds one popular-item card row. The constructor maps 26 views, creates three click callbacks
 * and calls invalidateAll, so the first executeBindings applies every binding. setProduct,
 * setListener and setPosition each store a value, OR a dirty bit into mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the lock, reads the product's fields
 * and pushes them into the views, mostly through BindingUtil helpers. Clicks reach
 * _internalCallbackOnClick by source id, and it hands the current product and position to the
 * listener. Bits: 0x1 product, 0x2 listener, 0x4 position, 0x8 full invalidation.
 */
package com.peldavex.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldavex.store.R;
import com.peldavex.store.generated.callback.OnClickListener;

public class ListRowPopularItemsBindingImpl extends ListRowPopularItemsBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives each view that has no binding expression its slot in the bindings array, slots 15
        // to 25; slots 0 to 14 hold the views whose tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_cart_and_wishlist, 15);
        sViewsWithIds.put(R.id.iv_add_to_cart, 16);
        sViewsWithIds.put(R.id.iv_check, 17);
        sViewsWithIds.put(R.id.rl_new_nlp, 18);
        sViewsWithIds.put(R.id.rl_regular_price, 19);
        sViewsWithIds.put(R.id.tv_ikea_family_price_value, 20);
        sViewsWithIds.put(R.id.tv_regular_price_label, 21);
        sViewsWithIds.put(R.id.tv_regular_price_unit, 22);
        sViewsWithIds.put(R.id.tv_regular_price_valid_time, 23);
        sViewsWithIds.put(R.id.view_divider, 24);
        sViewsWithIds.put(R.id.tv_view_similar_item, 25);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback36;
    private final android.view.View.OnClickListener mCallback37;
    private final android.view.View.OnClickListener mCallback38;

    public ListRowPopularItemsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the length of the bindings array, so indexes run from 0 to 25, the highest slot
        // used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ListRowPopularItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. The casts must follow the superclass
        // constructor's parameter order, so a slot that is moved in the layout must also be moved
        // here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[24]
            , (android.widget.ViewFlipper) bindings[4]
            );
        // Clears the tags on the 15 views in slots 0 to 14, the views that carry binding
        // expressions, once mapping has found them.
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
        this.viewFlipper.setTag(null);
        // Stores this binding on the root view so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback36 = new OnClickListener(this, 1);
        mCallback37 = new OnClickListener(this, 2);
        mCallback38 = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone passes every 0x9 test and the 0x8 test, so
                // one pass re-applies all bindings whatever bits were set before.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes the framework's variable ids to the typed setters: 79 to product, 57 to listener,
        // 73 to position. Any other id returns false to show the variable is not part of this
        // layout, and a value of the wrong type throws ClassCastException at the cast.
        if (79 == variableId) {
            setProduct((com.selravik.kompis.base.browse.model.Product) variable);
        }
        else if (57 == variableId) {
            setListener((com.selravik.kompis.fragments.PopularItemsAdapter.PopularItemListener) variable);
        }
        else if (73 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProduct(@Nullable com.selravik.kompis.base.browse.model.Product Product) {
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    /**
     * Bit 0x2, like position's 0x4, is tested nowhere in executeBindings. Listener and position
     * are read only when a click arrives, so changing them only schedules an empty pass.
     */
    public void setListener(@Nullable com.selravik.kompis.fragments.PopularItemsAdapter.PopularItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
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
        // Always false, because there are no observable fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the bits and clears them inside the lock, so a setter that runs during this pass
        // sets bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.base.browse.model.Product product = mProduct;
        boolean productIsProductAddedInWishlist = false;
        android.graphics.drawable.Drawable productIsProductAddedInWishlistIvWishlistIcWishlistSelectedIvWishlistIcWishlistNormal = null;
        java.lang.String productName = null;
        com.selravik.kompis.fragments.PopularItemsAdapter.PopularItemListener listener = mListener;
        int productIsShowBouncingBallAnimationViewVISIBLEViewGONE = 0;
        java.lang.String ProductRetailItemCommThumbnailImageURL = null;
        java.lang.Integer position = mPosition;
        int productIsShowBouncingBallAnimationViewGONEViewVISIBLE = 0;
        com.selravik.kompis.base.products.model.RetailItemCommunication productRetailItemComm = null;
        boolean productIsShowBouncingBallAnimation = false;
        boolean productIsApiSuccessFailed = false;

        // Runs when the product changed (0x1) or after invalidateAll (0x8). A null product leaves
        // the defaults in place: null name, null retailItemComm, and all flags false. That gives
        // the normal wishlist icon, ivBall GONE and viewFlipper VISIBLE.
        if ((dirtyFlags & 0x9L) != 0) {



                if (product != null) {
                    // read product.name
                    productName = product.getName();
                    // read product.productAddedInWishlist
                    productIsProductAddedInWishlist = product.isProductAddedInWishlist();
                    // read product.showBouncingBallAnimation
                    productIsShowBouncingBallAnimation = product.isShowBouncingBallAnimation();
                    // read product.retailItemComm
                    productRetailItemComm = product.getRetailItemComm();
                    // read product.apiSuccessFailed
                    productIsApiSuccessFailed = product.isApiSuccessFailed();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(productIsProductAddedInWishlist) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(productIsShowBouncingBallAnimation) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read product.productAddedInWishlist ? @drawable/ic_wishlist_selected : @drawable/ic_wishlist_normal
                productIsProductAddedInWishlistIvWishlistIcWishlistSelectedIvWishlistIcWishlistNormal = ((productIsProductAddedInWishlist) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivWishlist.getContext(), R.drawable.ic_wishlist_selected)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivWishlist.getContext(), R.drawable.ic_wishlist_normal)));
                // read product.showBouncingBallAnimation ? View.VISIBLE : View.GONE
                productIsShowBouncingBallAnimationViewVISIBLEViewGONE = ((productIsShowBouncingBallAnimation) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read product.showBouncingBallAnimation ? View.GONE : View.VISIBLE
                productIsShowBouncingBallAnimationViewGONEViewVISIBLE = ((productIsShowBouncingBallAnimation) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read com.selravik.kompis.util.Apputils.getThumbnailImageURL(product.retailItemComm)
                ProductRetailItemCommThumbnailImageURL = com.selravik.kompis.util.Apputils.getThumbnailImageURL(productRetailItemComm);
        }
        // Only a full invalidation attaches the click listeners. The callback objects never
        // change, so attaching them again after each product change is not needed.
        if ((dirtyFlags & 0x8L) != 0) {

            this.addParent.setOnClickListener(mCallback38);
            this.clTop.setOnClickListener(mCallback36);
            this.ivWishlist.setOnClickListener(mCallback37);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // ivBall and viewFlipper get opposite visibilities. When showBouncingBallAnimation is
            // true, ivBall is VISIBLE and viewFlipper is GONE; when it is false, the reverse.
            this.ivBall.setVisibility(productIsShowBouncingBallAnimationViewVISIBLEViewGONE);
            com.selravik.kompis.util.BindingUtil.bindStartStopBounceBallAnimation(this.ivBall, productIsShowBouncingBallAnimation);
            com.selravik.kompis.util.BindingUtil.bindImage(this.ivProduct, ProductRetailItemCommThumbnailImageURL);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivWishlist, productIsProductAddedInWishlistIvWishlistIcWishlistSelectedIvWishlistIcWishlistNormal);
            com.selravik.kompis.util.BindingUtil.bindPlpDisplayFamilyPrice(this.tvIkeaFamilyPrice, productRetailItemComm);
            com.selravik.kompis.util.BindingUtil.bindPlpDisplayNewLowerPrice(this.tvNewLowerPrice, productRetailItemComm);
            com.selravik.kompis.util.BindingUtil.bindPlpDisplayNewLogo(this.tvNewProduct, productRetailItemComm);
            com.selravik.kompis.util.BindingUtil.bindPlpPreviousPrice(this.tvPreviousPrice, productRetailItemComm);
            com.selravik.kompis.util.BindingUtil.bindPlpProductDescription(this.tvProductDescription, product);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductName, productName);
            // tvRegularPriceUnit and tvRegularPriceValidTime go to both this helper and the next
            // one, so the order of these two calls decides which one writes them last.
            com.selravik.kompis.util.BindingUtil.bindPlpRegularPrice(this.tvRegularPrice, this.tvRegularPriceUnit, this.tvRegularPriceValidTime, productRetailItemComm);
            com.selravik.kompis.util.BindingUtil.bindPlpFamilyPrice(this.tvRegularPriceForFamilyMembers, this.tvRegularPriceLabel, this.tvRegularPriceUnit, this.tvRegularPriceValidTime, this.tvIkeaFamilyPriceValue, productRetailItemComm);
            this.viewFlipper.setVisibility(productIsShowBouncingBallAnimationViewGONEViewVISIBLE);
            com.selravik.kompis.util.BindingUtil.bindAddToCartAnimation(this.viewFlipper, productIsApiSuccessFailed);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the fields when the click happens, so the latest values set are used. Case 3
        // (addParent) and case 2 (ivWishlist) pass position and product on even when they are
        // null.
        switch(sourceId) {
            case 3: {
                com.selravik.kompis.base.browse.model.Product product = mProduct;
                java.lang.Integer position = mPosition;
                com.selravik.kompis.fragments.PopularItemsAdapter.PopularItemListener listener = mListener;

                if (listener != null) {
                    listener.addToShoppingCart(position, product);
                }
                break;
            }
            case 2: {
                com.selravik.kompis.base.browse.model.Product product = mProduct;
                java.lang.Integer position = mPosition;
                com.selravik.kompis.fragments.PopularItemsAdapter.PopularItemListener listener = mListener;

                if (listener != null) {
                    listener.addToShoppingList(position, product);
                }
                break;
            }
            case 1: {
                com.selravik.kompis.base.browse.model.Product product = mProduct;
                com.selravik.kompis.fragments.PopularItemsAdapter.PopularItemListener listener = mListener;

                // The product must be non-null here, because getRetailItemComm is called on it.
                if (listener != null && product != null) {
                    listener.popularItemClick(product.getRetailItemComm());
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
