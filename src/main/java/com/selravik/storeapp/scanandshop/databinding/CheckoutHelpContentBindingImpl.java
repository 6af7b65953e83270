/*
 * Binds a CheckoutHelpViewModel to the checkout help layout: a header animation, a title, a body,
 * optional additional text and a next button. Changes are recorded as bits in mDirtyFlags.
 * setCheckoutHelp and observed property changes set bits and request a rebind, and executeBindings
 * then rereads only the properties whose bits are set and pushes them to the views. The
 * full-refresh bit 0x80 is set in the constructor, so the first pass fills every view. The flags
 * are read and written while synchronized on the binding.
 */
package com.selravik.storeapp.scanandshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.storeapp.scanandshop.BR;

public class CheckoutHelpContentBindingImpl extends CheckoutHelpContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings gets no included layouts and no extra id table.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private OnClickListenerImpl mCheckoutHelpOnNextClickAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set; the invalidateAll call in the constructor then narrows it to the
     * full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    public CheckoutHelpContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for six slots. The casts below show the order: index 0 is the root, then the header
        // image, title, body, additional text and button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CheckoutHelpContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observed local field, slot 0, which setCheckoutHelp fills with the view
        // model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.additional.setTag(null);
        this.body.setTag(null);
        this.headerImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextButton.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Schedules the first pass with the full-refresh bit, so every view is set even before any
        // model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 alone already selects every view in
                // executeBindings.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a lone full-refresh bit, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.checkoutHelp is recognised; any other id returns false and leaves the binding
        // unchanged.
        if (BR.checkoutHelp == variableId) {
            setCheckoutHelp((com.selravik.storeapp.scanandshop.ui.CheckoutHelpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCheckoutHelp(@Nullable com.selravik.storeapp.scanandshop.ui.CheckoutHelpViewModel CheckoutHelp) {
        // Registers the model as observed field 0, so its property notifications reach
        // onFieldChange.
        updateRegistration(0, CheckoutHelp);
        this.mCheckoutHelp = CheckoutHelp;
        synchronized(this) {
            // Bit 0 appears in every mask that executeBindings tests, so a new model refreshes all
            // views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.checkoutHelp);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, so changes from any other slot return
                // false.
                return onChangeCheckoutHelp((com.selravik.storeapp.scanandshop.ui.CheckoutHelpViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCheckoutHelp(com.selravik.storeapp.scanandshop.ui.CheckoutHelpViewModel CheckoutHelp, int fieldId) {
        // Gives each changed property its own bit. BR._all sets bit 0, which refreshes everything.
        // An unknown property returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.headerImage) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.body) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.additionalBody) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.additionalBodyValid) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.mainActionButtonText) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so changes that arrive
            // during this pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String checkoutHelpHeaderImage = null;
        int checkoutHelpBody = 0;
        int checkoutHelpAdditionalBodyValidVisibility = 0;
        int checkoutHelpMainActionButtonText = 0;
        int checkoutHelpTitle = 0;
        int checkoutHelpAdditionalBody = 0;
        // With a null model, every read below is skipped, leaving null, 0 and false.
        com.selravik.storeapp.scanandshop.ui.CheckoutHelpViewModel checkoutHelp = mCheckoutHelp;
        boolean checkoutHelpAdditionalBodyValid = false;
        android.view.View.OnClickListener checkoutHelpOnNextClickAndroidViewViewOnClickListener = null;

        // 0xff covers bits 0 to 7, that is, any model or property change or a full refresh.
        if ((dirtyFlags & 0xffL) != 0) {



                // 0x83 means full refresh, new model or headerImage change. For example, a
                // headerImage notification sets only 0x2; 0x2 & 0x83 is nonzero, so the header is
                // reread, while 0x2 & 0x85 is zero, so the title is skipped.
                if (((dirtyFlags & 0x83L) != 0) && checkoutHelp != null) {
                    // read checkoutHelp.headerImage
                    checkoutHelpHeaderImage = checkoutHelp.getHeaderImage();
                }
                if (((dirtyFlags & 0x89L) != 0) && checkoutHelp != null) {
                    // read checkoutHelp.body
                    checkoutHelpBody = checkoutHelp.getBody();
                }
                if (((dirtyFlags & 0xa1L) != 0) && checkoutHelp != null) {
                    // read checkoutHelp.additionalBodyValid
                    checkoutHelpAdditionalBodyValid = checkoutHelp.isAdditionalBodyValid();
                }
            if ((dirtyFlags & 0xa1L) != 0) {
                if (checkoutHelpAdditionalBodyValid) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read checkoutHelp.additionalBodyValid ? VISIBLE : GONE
                checkoutHelpAdditionalBodyValidVisibility = ((checkoutHelpAdditionalBodyValid) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if (((dirtyFlags & 0x85L) != 0) && checkoutHelp != null) {
                    // read checkoutHelp.title
                    checkoutHelpTitle = checkoutHelp.getTitle();
                }
                if (((dirtyFlags & 0x91L) != 0) && checkoutHelp != null) {
                    // read checkoutHelp.additionalBody
                    checkoutHelpAdditionalBody = checkoutHelp.getAdditionalBody();
                }
                // Creates one listener lazily, reuses it on later passes and points it at the
                // current model.
                if (((dirtyFlags & 0x81L) != 0) && checkoutHelp != null) {
                    // read checkoutHelp::onNextClick
                    checkoutHelpOnNextClickAndroidViewViewOnClickListener = (((mCheckoutHelpOnNextClickAndroidViewViewOnClickListener == null) ? (mCheckoutHelpOnNextClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mCheckoutHelpOnNextClickAndroidViewViewOnClickListener).setValue(checkoutHelp));
                }
                if (((dirtyFlags & 0xc1L) != 0) && checkoutHelp != null) {
                    // read checkoutHelp.mainActionButtonText
                    checkoutHelpMainActionButtonText = checkoutHelp.getMainActionButtonText();
                }
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // The text values are ints passed to setText(int), so the model supplies string
            // resource ids.
            this.additional.setText(checkoutHelpAdditionalBody);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // A false validity, including the default when there is no model, hides the additional
            // text with GONE, so it takes no space.
            this.additional.setVisibility(checkoutHelpAdditionalBodyValidVisibility);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            this.body.setText(checkoutHelpBody);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            // Passes the model's header string to LottieAnimationViewBindings.setAnimation; the
            // string is null when no model is set.
            com.selravik.storeapp.scanandshop.ui.LottieAnimationViewBindings.setAnimation(this.headerImage, checkoutHelpHeaderImage);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // With a null model the listener local stays null, which removes the button's click
            // handler.
            this.nextButton.setOnClickListener(checkoutHelpOnNextClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.nextButton.setText(checkoutHelpMainActionButtonText);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            this.title.setText(checkoutHelpTitle);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.selravik.storeapp.scanandshop.ui.CheckoutHelpViewModel value;
        public OnClickListenerImpl setValue(com.selravik.storeapp.scanandshop.ui.CheckoutHelpViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the click listener in the same
            // expression.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onNextClick on the model most recently passed to setValue.
            this.value.onNextClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): checkoutHelp
        flag 1 (0x2L): checkoutHelp.headerImage
        flag 2 (0x4L): checkoutHelp.title
        flag 3 (0x8L): checkoutHelp.body
        flag 4 (0x10L): checkoutHelp.additionalBody
        flag 5 (0x20L): checkoutHelp.additionalBodyValid
        flag 6 (0x40L): checkoutHelp.mainActionButtonText
        flag 7 (0x80L): invalidate all
        flag 8 (0x100L): checkoutHelp.additionalBodyValid ? VISIBLE : GONE == false
        flag 9 (0x200L): checkoutHelp.additionalBodyValid ? VISIBLE : GONE == true
    flag mapping end*/
}
