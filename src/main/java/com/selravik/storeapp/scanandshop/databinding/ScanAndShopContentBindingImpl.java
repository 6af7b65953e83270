/*
 * Binds a price-message view model to the scan-and-shop screen: it shows or hides the price rows,
 * family price, message, checkout and scan buttons, sets their texts, and attaches a click
 * listener. Setting the view model registers it for change callbacks, and each property change
 * then sets one bit in mDirtyFlags through onChangePriceMessage. The next executeBindings pass
 * copies and clears those bits, then updates only the views whose mask matches. Two included
 * layouts, a toolbar and a loading animation, are kept as child bindings. They are invalidated,
 * checked for pending work, given the lifecycle owner and rebound along with this binding.
 */
package com.selravik.storeapp.scanandshop.databinding;

import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.storeapp.scanandshop.BR;
import com.selravik.storeapp.scanandshop.R;

public class ScanAndShopContentBindingImpl extends ScanAndShopContentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are fourteen binding slots in all: slot 0 (the root) includes the loading
        // animation into slot 12, and slot 1 (the main content layout) includes the toolbar into
        // slot 11.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"content_loading_animation"},
            new int[] {12},
            new int[] {com.selravik.kompis.base.R.layout.content_loading_animation});
        sIncludes.setIncludes(1, 
            new String[] {"default_toolbar"},
            new int[] {11},
            new int[] {com.selravik.kompis.base.R.layout.default_toolbar});
        // These views are found by id alone; the recycler view lands in slot 13 of the bindings
        // array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ss_recyclerview, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final com.selravik.kompis.base.databinding.ContentLoadingAnimationBinding mboundView01;
    @Nullable
    private final com.selravik.kompis.base.databinding.DefaultToolbarBinding mboundView1;
    /**
     * Created the first time executeBindings needs it and reused afterwards; each rebind only
     * changes which view model it forwards clicks to.
     */
    @Nullable
    private OnClickListenerImpl mPriceMessageOnFamilyMessageClickAndroidViewViewOnClickListener;

    public ScanAndShopContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 14-element array using the include and
        // id tables above; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ScanAndShopContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, because only the price message (local
        // field 0) is watched. The slot order here must match the parameter order of the
        // superclass constructor.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[8]
            , (android.widget.Button) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        // The tags were only needed so mapBindings could locate these views, so they are reset now
        // that the references are held; the same is done for every bound view below.
        this.familyMessage.setTag(null);
        this.mainContentLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.selravik.kompis.base.databinding.ContentLoadingAnimationBinding) bindings[12];
        // Makes this binding the include's container, so the include's rebind requests pass
        // through this binding.
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (com.selravik.kompis.base.databinding.DefaultToolbarBinding) bindings[11];
        setContainedBinding(this.mboundView1);
        this.payInTill.setTag(null);
        this.priceMessageLayout.setTag(null);
        this.priceMessageLayoutShadow.setTag(null);
        this.scanAnItem.setTag(null);
        this.totalFamilyPrice.setTag(null);
        this.totalPrice.setTag(null);
        this.totalPriceLabel.setTag(null);
        this.totalPriceRow.setTag(null);
        setRootTag(root);
        // Construction ends with a full invalidation, so the first executeBindings pass sets every
        // view even before a view model is given. This replaces the all-ones field initializer
        // with 0x400.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x400 is the full-refresh bit. Every mask in executeBindings contains it, so
                // all views are rewritten on the next pass.
                mDirtyFlags = 0x400L;
        }
        // The includes keep their own dirty flags in their own bindings, so they have to be
        // invalidated separately.
        mboundView1.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here, because executeBindings also
        // rebinds them.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.priceMessage. Any other id leaves the binding unchanged and
        // reports false, so the caller can tell the variable is not part of this layout.
        boolean variableSet = true;
        if (BR.priceMessage == variableId) {
            setPriceMessage((com.selravik.storeapp.scanandshop.PriceMessageScanAndShopViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPriceMessage(@Nullable com.selravik.storeapp.scanandshop.PriceMessageScanAndShopViewModel PriceMessage) {
        // Registers the new view model as local field 0, replacing any earlier registration, so
        // that its property callbacks reach onFieldChange.
        updateRegistration(0, PriceMessage);
        this.mPriceMessage = PriceMessage;
        synchronized(this) {
            // Bit 0x1 appears in every mask of executeBindings, so a new view model refreshes
            // every bound view, not just one property.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its priceMessage variable changed, then
        // schedules a rebind.
        notifyPropertyChanged(BR.priceMessage);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed down to both includes, so their observations follow the
        // same owner.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists. Callbacks for any other id return false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangePriceMessage((com.selravik.storeapp.scanandshop.PriceMessageScanAndShopViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePriceMessage(com.selravik.storeapp.scanandshop.PriceMessageScanAndShopViewModel PriceMessage, int fieldId) {
        // Maps each property id to one dirty bit, and BR._all marks the whole object as 0x1, which
        // every mask covers. Returning true asks for a rebind, while an unknown property id
        // returns false and changes nothing. Example: a showMessage change sets 0x80, which
        // matches only the 0x481 mask, so only the message's visibility is rewritten.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.showInStorePriceView) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.showPrice) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.price) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.showFamilyPrice) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.familyPrice) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.message) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.showMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.showCheckoutButton) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.showScanAnItem) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset under the lock. A property change that arrives during this
        // pass therefore sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model every boolean here stays false and every text stays null, so each
        // controlled view is set to GONE and its text is cleared.
        boolean priceMessageShowFamilyPrice = false;
        Spanned priceMessageMessageJavaLangObjectNull = null;
        // Read once into a local, so every branch in this pass sees the same view model even if
        // setPriceMessage runs meanwhile.
        com.selravik.storeapp.scanandshop.PriceMessageScanAndShopViewModel priceMessage = mPriceMessage;
        boolean priceMessageShowMessage = false;
        boolean priceMessageShowInStorePriceView = false;
        java.lang.String priceMessageFamilyPrice = null;
        boolean priceMessageShowPrice = false;
        int priceMessageShowFamilyPrice1 = 0;
        java.lang.String priceMessagePriceJavaLangObjectNull = null;
        int priceMessageShowScanAnItem1 = 0;
        int priceMessageShowInStorePriceView1 = 0;
        boolean priceMessageShowCheckoutButton = false;
        int priceMessageShowCheckoutButton1 = 0;
        boolean priceMessageShowScanAnItem = false;
        int priceMessageShowPrice1 = 0;
        int priceMessageShowMessage1 = 0;
        android.view.View.OnClickListener priceMessageOnFamilyMessageClickAndroidViewViewOnClickListener1 = null;

        // 0x7ff covers bits 0 to 10: the view model, its nine properties and the full-refresh bit.
        // The higher bits are only branch markers and never trigger reads.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // Each mask is 0x401 plus the bit of one property (here 0x8, price). The property is
            // read again when it changed, when the view model was replaced, or on a full refresh.
            if ((dirtyFlags & 0x409L) != 0) {

                    // read (priceMessage != null) ? priceMessage.price : null
                    priceMessagePriceJavaLangObjectNull = (((priceMessage != null) ? (priceMessage.getPrice()) : (null)));
            }
            if ((dirtyFlags & 0x411L) != 0) {

                if (priceMessage != null) {
                    // read priceMessage.showFamilyPrice
                    priceMessageShowFamilyPrice = priceMessage.isShowFamilyPrice();
                }
                if ((dirtyFlags & 0x411L) != 0) {
                    // Records which side of the visibility choice was taken, using the bit pairs
                    // listed in the flag mapping at the end of the class.
                    dirtyFlags |= priceMessageShowFamilyPrice ? 0x4000L : 0x2000L;
                }

                // read priceMessage.showFamilyPrice ? View.VISIBLE : View.GONE
                priceMessageShowFamilyPrice1 = ((priceMessageShowFamilyPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x421L) != 0) {

                if (priceMessage != null) {
                    // read priceMessage.familyPrice
                    priceMessageFamilyPrice = priceMessage.getFamilyPrice();
                }
            }
            if ((dirtyFlags & 0x501L) != 0) {

                if (priceMessage != null) {
                    // read priceMessage.showCheckoutButton
                    priceMessageShowCheckoutButton = priceMessage.isShowCheckoutButton();
                }
                if ((dirtyFlags & 0x501L) != 0) {
                    dirtyFlags |= priceMessageShowCheckoutButton ? 0x40000L : 0x20000L;
                }

                // read priceMessage.showCheckoutButton ? View.VISIBLE : View.GONE
                priceMessageShowCheckoutButton1 = ((priceMessageShowCheckoutButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x401L) != 0) {


                    // read (priceMessage) != null ? priceMessage::onFamilyMessageClick : null
                    priceMessageOnFamilyMessageClickAndroidViewViewOnClickListener1 = (((priceMessage) != null) ? (((mPriceMessageOnFamilyMessageClickAndroidViewViewOnClickListener == null) ? (mPriceMessageOnFamilyMessageClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPriceMessageOnFamilyMessageClickAndroidViewViewOnClickListener).setValue(priceMessage)) : null);
            }
            if ((dirtyFlags & 0x403L) != 0) {

                if (priceMessage != null) {
                    // read priceMessage.showInStorePriceView
                    priceMessageShowInStorePriceView = priceMessage.isShowInStorePriceView();
                }
                if ((dirtyFlags & 0x403L) != 0) {
                    dirtyFlags |= priceMessageShowInStorePriceView ? 0x100000L : 0x80000L;
                }

                // read priceMessage.showInStorePriceView ? View.VISIBLE : View.GONE
                priceMessageShowInStorePriceView1 = ((priceMessageShowInStorePriceView) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x441L) != 0) {

                if (priceMessage != null) {
                    // read priceMessage.message
                    priceMessageMessageJavaLangObjectNull = priceMessage.getMessage();
                }
            }
            if ((dirtyFlags & 0x481L) != 0) {

                if (priceMessage != null) {
                    // read priceMessage.showMessage
                    priceMessageShowMessage = priceMessage.isShowMessage();
                }
                if ((dirtyFlags & 0x481L) != 0) {
                    dirtyFlags |= priceMessageShowMessage ? 0x10000L : 0x8000L;
                }

                // read priceMessage.showMessage ? View.VISIBLE : View.GONE
                priceMessageShowMessage1 = ((priceMessageShowMessage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x405L) != 0) {

                if (priceMessage != null) {
                    // read priceMessage.showPrice
                    priceMessageShowPrice = priceMessage.isShowPrice();
                }
                if ((dirtyFlags & 0x405L) != 0) {
                    dirtyFlags |= priceMessageShowPrice ? 0x400000L : 0x200000L;
                }

                // read priceMessage.showPrice ? View.VISIBLE : View.GONE
                priceMessageShowPrice1 = ((priceMessageShowPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x601L) != 0) {

                if (priceMessage != null) {
                    // read priceMessage.showScanAnItem
                    priceMessageShowScanAnItem = priceMessage.isShowScanAnItem();
                }
                if ((dirtyFlags & 0x601L) != 0) {
                    dirtyFlags |= priceMessageShowScanAnItem ? 0x1000L : 0x800L;
                }

                // read priceMessage.showScanAnItem ? View.VISIBLE : View.GONE
                priceMessageShowScanAnItem1 = ((priceMessageShowScanAnItem) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Writes start here. Each block reuses the mask of the value it needs, so a view is
        // touched only when that value may have changed.
        if ((dirtyFlags & 0x401L) != 0) {

            this.familyMessage.setOnClickListener(priceMessageOnFamilyMessageClickAndroidViewViewOnClickListener1);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            // The message is a Spanned, so any styling the view model put into it is kept when it
            // is set on familyMessage.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.familyMessage, priceMessageMessageJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            this.familyMessage.setVisibility(priceMessageShowMessage1);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            this.payInTill.setVisibility(priceMessageShowCheckoutButton1);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            // One flag drives both the price message layout and its shadow, so they always appear
            // and hide together.
            this.priceMessageLayout.setVisibility(priceMessageShowInStorePriceView1);
            this.priceMessageLayoutShadow.setVisibility(priceMessageShowInStorePriceView1);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.scanAnItem.setVisibility(priceMessageShowScanAnItem1);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalFamilyPrice, priceMessageFamilyPrice);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            this.totalFamilyPrice.setVisibility(priceMessageShowFamilyPrice1);
            // Under the same mask as the family price visibility, the total price receives
            // textStrike with the showFamilyPrice flag, so both update together whenever that flag
            // changes.
            com.selravik.kompis.shoppinglist.bindings.TextViewBindings.textStrike(this.totalPrice, priceMessageShowFamilyPrice);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalPrice, priceMessagePriceJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            // showPrice shows or hides the price, its label and the whole row as one unit.
            this.totalPrice.setVisibility(priceMessageShowPrice1);
            this.totalPriceLabel.setVisibility(priceMessageShowPrice1);
            this.totalPriceRow.setVisibility(priceMessageShowPrice1);
        }
        // The includes are rebound after this binding's own views, in the same pass.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView01);
    }
    /**
     * Forwards clicks on familyMessage to the view model's onFamilyMessageClick. One instance is
     * kept per binding and retargeted on each rebind.
     */
    public static class  OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.selravik.storeapp.scanandshop.PriceMessageScanAndShopViewModel value;
        public OnClickListenerImpl setValue(com.selravik.storeapp.scanandshop.PriceMessageScanAndShopViewModel value) {
            this.value = value;
            // Returning null for a null value lets the caller clear the listener in one
            // expression; otherwise it returns this for chaining.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because executeBindings
            // installs it only after calling setValue with a non-null view model.
            this.value.onFamilyMessageClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): priceMessage
        flag 1 (0x2L): priceMessage.showInStorePriceView
        flag 2 (0x4L): priceMessage.showPrice
        flag 3 (0x8L): priceMessage.price
        flag 4 (0x10L): priceMessage.showFamilyPrice
        flag 5 (0x20L): priceMessage.familyPrice
        flag 6 (0x40L): priceMessage.message
        flag 7 (0x80L): priceMessage.showMessage
        flag 8 (0x100L): priceMessage.showCheckoutButton
        flag 9 (0x200L): priceMessage.showScanAnItem
        flag 10 (0x400L): null
        flag 11 (0x800L): !showScanAnItem ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): showScanAnItem ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): !showFamilyPrice ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): showFamilyPrice ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): !priceMessage.showMessage ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): priceMessage.showMessage ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): !showCheckoutButton ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): showCheckoutButton ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): !showInStorePriceView ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): showInStorePriceView ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): !showPrice ? View.VISIBLE : View.GONE
        flag 22 (0x400000L): showPrice ? View.VISIBLE : View.GONE
    flag mapping end*/
}
