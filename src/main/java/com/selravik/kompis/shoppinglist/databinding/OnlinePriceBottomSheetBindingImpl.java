/*
 * Connects a PriceMessageViewModel to the views of the online price bottom sheet and keeps them up
 * to date. setPriceMessage starts listening to the model in observable slot 0 and marks the model
 * bit dirty. Property changes from the model reach onFieldChange, which sets one bit per property.
 * requestRebind then schedules executeBindings, which takes a snapshot of mDirtyFlags and clears
 * it. It reads only the getters whose bits, the model bit or the full-rebind bit are set, and
 * writes text, visibility, text color and strike-through to the views. Every read and write of
 * mDirtyFlags happens inside synchronized(this).
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.kompis.shoppinglist.BR;
import com.selravik.kompis.shoppinglist.R;

public class OnlinePriceBottomSheetBindingImpl extends OnlinePriceBottomSheetBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the layout ids of views that have an id but no binding expression to their slots 11
        // to 16 in the bindings array. Slots 0 to 10 hold the root and the views that carry
        // expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_sheet_arrow_layout, 11);
        sViewsWithIds.put(R.id.bottom_sheet_arrow_icon, 12);
        sViewsWithIds.put(R.id.price_separator, 13);
        sViewsWithIds.put(R.id.delivery_price_row_online, 14);
        sViewsWithIds.put(R.id.delivery_to_online, 15);
        sViewsWithIds.put(R.id.select_postal_code_arrow, 16);
    }

    public OnlinePriceBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the length of the bindings array, slots 0 through 16, which covers every slot
        // index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private OnlinePriceBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding watches, which matches the single
        // case 0 in onFieldChange. Each cast takes a fixed slot, so the argument order must match
        // the superclass parameter order and the slot numbers above. For example, bindings[0] is
        // the root LinearLayout and bindings[12] is the arrow icon from sViewsWithIds.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Clears the tags on the eleven views in slots 0 to 10, so other code that reads view tags
        // finds null there.
        this.deliveryPriceOnline.setTag(null);
        this.onlinePriceBottomSheet.setTag(null);
        this.postcodeOnline.setTag(null);
        this.subtotalFamilyPriceOnline.setTag(null);
        this.subtotalPriceLabelOnline.setTag(null);
        this.subtotalPriceOnline.setTag(null);
        this.subtotalPriceRowOnline.setTag(null);
        this.totalFamilyPriceOnline.setTag(null);
        this.totalPriceLabelOnline.setTag(null);
        this.totalPriceOnline.setTag(null);
        this.totalPriceRowOnline.setTag(null);
        // Stores this binding on the root view so that it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings writes every view. This
        // overwrites the all-ones start value of mDirtyFlags with the single full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x400 instead of ORing it in. Nothing is lost, because every group mask
                // in executeBindings contains 0x400; for example, 0x400 & 0x409 != 0, so the price
                // is reread.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. The result only becomes false once executeBindings
            // has copied and cleared the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the priceMessage variable is accepted. Any other id returns false and changes
        // nothing.
        if (BR.priceMessage == variableId) {
            setPriceMessage((com.selravik.kompis.shoppinglist.shopping.PriceMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPriceMessage(@Nullable com.selravik.kompis.shoppinglist.shopping.PriceMessageViewModel PriceMessage) {
        // Moves the property-change listener for slot 0 onto the new model, so its later changes
        // arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, PriceMessage);
        this.mPriceMessage = PriceMessage;
        synchronized(this) {
            // Bit 0x1 is part of every group mask, so a new model causes every property to be
            // reread. For example, 0x1 & 0x441 != 0 reloads the postal code.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.priceMessage);
        // Only schedules executeBindings; the views change when the rebind runs, not during this
        // call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered. Any other id returns false, which means no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangePriceMessage((com.selravik.kompis.shoppinglist.shopping.PriceMessageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePriceMessage(com.selravik.kompis.shoppinglist.shopping.PriceMessageViewModel PriceMessage, int fieldId) {
        // BR._all reports that every property changed, so it sets the same bit as replacing the
        // model and all values are reread. Returning true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.showOnlinePriceView) {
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
        else if (fieldId == BR.subTotalPrice) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.postalCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.deliveryPrice) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.deliveryPriceValid) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.showDeliveryPriceView) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives while the views are
        // being written sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String priceMessagePrice = null;
        boolean priceMessageShowFamilyPrice = false;
        int priceMessageShowFamilyPriceViewVISIBLEViewGONE = 0;
        int priceMessageShowPriceViewVISIBLEViewGONE = 0;
        boolean priceMessageShowPrice = false;
        int priceMessageIsDeliveryPriceValidDeliveryPriceColor = 0;
        int priceMessageShowDeliveryPriceViewVISIBLEViewGONE = 0;
        boolean priceMessageShowDeliveryPriceView = false;
        java.lang.String priceMessageSubTotalPrice = null;
        java.lang.String priceMessagePostalCode = null;
        int priceMessageShowOnlinePriceViewVISIBLEViewGONE = 0;
        boolean priceMessageShowOnlinePriceView = false;
        boolean priceMessageIsDeliveryPriceValid = false;
        java.lang.String priceMessageDeliveryPrice = null;
        // The model is read once into a local. When it is null, every value keeps its default:
        // null text and false flags. The bottom sheet, price views and delivery price then become
        // GONE, and the delivery text gets the faded_black_disabled color.
        com.selravik.kompis.shoppinglist.shopping.PriceMessageViewModel priceMessage = mPriceMessage;

        // 0x7ff covers bits 0 to 10, meaning any property change, a new model or a full rebind.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each group mask is 0x400 plus 0x1 plus the property's own bit. Here 0x409 means a
            // full rebind, a new model or a change to price.
            if((dirtyFlags & 0x409L) != 0) {

                    if (priceMessage != null) {
                        // read priceMessage.getPrice()
                        priceMessagePrice = priceMessage.getPrice();
                    }
            }
            // Both the visibility of the family price views and the strike-through on the ordinary
            // prices come from this one flag.
            if((dirtyFlags & 0x411L) != 0) {

                    if (priceMessage != null) {
                        // read priceMessage.isShowFamilyPrice()
                        priceMessageShowFamilyPrice = priceMessage.isShowFamilyPrice();
                    }
                if((dirtyFlags & 0x411L) != 0) {
                    if(priceMessageShowFamilyPrice) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read priceMessage.isShowFamilyPrice() ? View.VISIBLE : View.GONE
                    priceMessageShowFamilyPriceViewVISIBLEViewGONE = ((priceMessageShowFamilyPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if((dirtyFlags & 0x421L) != 0) {

                    if (priceMessage != null) {
                        // read priceMessage.getSubTotalPrice()
                        priceMessageSubTotalPrice = priceMessage.getSubTotalPrice();
                    }
            }
            if((dirtyFlags & 0x481L) != 0) {

                    if (priceMessage != null) {
                        // read priceMessage.getDeliveryPrice()
                        priceMessageDeliveryPrice = priceMessage.getDeliveryPrice();
                    }
            }
            // A change to deliveryPriceValid (0x100) gives 0x100 & 0x501 != 0, so only the color
            // is recomputed. The delivery text's own mask 0x481 does not match 0x100.
            if((dirtyFlags & 0x501L) != 0) {

                    if (priceMessage != null) {
                        // read priceMessage.isDeliveryPriceValid()
                        priceMessageIsDeliveryPriceValid = priceMessage.isDeliveryPriceValid();
                    }
                if((dirtyFlags & 0x501L) != 0) {
                    if(priceMessageIsDeliveryPriceValid) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read the color of priceMessage.isDeliveryPriceValid() ? R.color.faded_black : R.color.faded_black_disabled
                    priceMessageIsDeliveryPriceValidDeliveryPriceColor = getColorFromResource(this.deliveryPriceOnline, ((priceMessageIsDeliveryPriceValid) ? (R.color.faded_black) : (R.color.faded_black_disabled)));
            }
            if((dirtyFlags & 0x601L) != 0) {

                    if (priceMessage != null) {
                        // read priceMessage.isShowDeliveryPriceView()
                        priceMessageShowDeliveryPriceView = priceMessage.isShowDeliveryPriceView();
                    }
                if((dirtyFlags & 0x601L) != 0) {
                    if(priceMessageShowDeliveryPriceView) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read priceMessage.isShowDeliveryPriceView() ? View.VISIBLE : View.GONE
                    priceMessageShowDeliveryPriceViewVISIBLEViewGONE = ((priceMessageShowDeliveryPriceView) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if((dirtyFlags & 0x441L) != 0) {

                    if (priceMessage != null) {
                        // read priceMessage.getPostalCode()
                        priceMessagePostalCode = priceMessage.getPostalCode();
                    }
            }
            // isShowOnlinePriceView controls the whole bottom sheet root, so when it is false
            // every child is hidden together with it.
            if((dirtyFlags & 0x403L) != 0) {

                    if (priceMessage != null) {
                        // read priceMessage.isShowOnlinePriceView()
                        priceMessageShowOnlinePriceView = priceMessage.isShowOnlinePriceView();
                    }
                if((dirtyFlags & 0x403L) != 0) {
                    if(priceMessageShowOnlinePriceView) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read priceMessage.isShowOnlinePriceView() ? View.VISIBLE : View.GONE
                    priceMessageShowOnlinePriceViewVISIBLEViewGONE = ((priceMessageShowOnlinePriceView) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if((dirtyFlags & 0x405L) != 0) {

                    if (priceMessage != null) {
                        // read priceMessage.isShowPrice()
                        priceMessageShowPrice = priceMessage.isShowPrice();
                    }
                if((dirtyFlags & 0x405L) != 0) {
                    if(priceMessageShowPrice) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read priceMessage.isShowPrice() ? View.VISIBLE : View.GONE
                    priceMessageShowPriceViewVISIBLEViewGONE = ((priceMessageShowPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The view writes sit outside the null checks, so with a null model the views still
        // receive the default values computed above.
        if ((dirtyFlags & 0x501L) != 0) {

            this.deliveryPriceOnline.setTextColor(priceMessageIsDeliveryPriceValidDeliveryPriceColor);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            // Text, color and visibility of the delivery price each have their own mask, so any
            // one of them can change without rewriting the other two.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deliveryPriceOnline, priceMessageDeliveryPrice);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.deliveryPriceOnline.setVisibility(priceMessageShowDeliveryPriceViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            this.onlinePriceBottomSheet.setVisibility(priceMessageShowOnlinePriceViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postcodeOnline, priceMessagePostalCode);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            // The subtotal and the family subtotal always show the same string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtotalFamilyPriceOnline, priceMessageSubTotalPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtotalPriceOnline, priceMessageSubTotalPrice);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            this.subtotalFamilyPriceOnline.setVisibility(priceMessageShowFamilyPriceViewVISIBLEViewGONE);
            // showFamilyPrice is passed to textStrike on the ordinary subtotal and total, while
            // the family views become visible or GONE under the same flag.
            com.selravik.kompis.shoppinglist.bindings.TextViewBindings.textStrike(this.subtotalPriceOnline, priceMessageShowFamilyPrice);
            this.totalFamilyPriceOnline.setVisibility(priceMessageShowFamilyPriceViewVISIBLEViewGONE);
            com.selravik.kompis.shoppinglist.bindings.TextViewBindings.textStrike(this.totalPriceOnline, priceMessageShowFamilyPrice);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            // showPrice hides or shows the subtotal and total labels, values and rows together.
            this.subtotalPriceLabelOnline.setVisibility(priceMessageShowPriceViewVISIBLEViewGONE);
            this.subtotalPriceOnline.setVisibility(priceMessageShowPriceViewVISIBLEViewGONE);
            this.subtotalPriceRowOnline.setVisibility(priceMessageShowPriceViewVISIBLEViewGONE);
            this.totalPriceLabelOnline.setVisibility(priceMessageShowPriceViewVISIBLEViewGONE);
            this.totalPriceOnline.setVisibility(priceMessageShowPriceViewVISIBLEViewGONE);
            this.totalPriceRowOnline.setVisibility(priceMessageShowPriceViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            // The total and the family total always show the same price string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalFamilyPriceOnline, priceMessagePrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalPriceOnline, priceMessagePrice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): priceMessage
        flag 1 (0x2L): showOnlinePriceView
        flag 2 (0x4L): showPrice
        flag 3 (0x8L): price
        flag 4 (0x10L): showFamilyPrice
        flag 5 (0x20L): subTotalPrice
        flag 6 (0x40L): postalCode
        flag 7 (0x80L): deliveryPrice
        flag 8 (0x100L): deliveryPriceValid
        flag 9 (0x200L): showDeliveryPriceView
        flag 10 (0x400L): full rebind
    flag mapping end*/
}
