/*
 * Binds a checkout step header row to a CheckoutCategoryViewModel and an index string, driving a
 * title, an index label, a completed icon, an expand arrow, an edit button and the row's alpha.
 * Setters and change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, reads the model, and writes only the views
 * whose inputs changed. The model's three ObservableBoolean values are registered as local fields
 * 0, 1 and 2, so setting any of them reaches onFieldChange and marks a dirty bit. Clicks on the
 * arrow and edit views reach the model through two reused listener objects.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selravik.kompis.mcommerce.BR;
import com.selravik.kompis.mcommerce.checkout.viewmodel.CheckoutCategoryViewModel;

public class CheckoutCategoryHeaderBindingImpl extends CheckoutCategoryHeaderBinding {

    /**
     * No included layouts and no views found by id alone, so every bound view is located through
     * its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Title text, set from a string resource id the model returns.
     */
    @NonNull
    private final TextView mboundView3;
    // listeners
    private OnClickListenerImpl mCheckoutCategoryOnExpandableArrowClickedAndroidViewViewOnClickListener;
    /**
     * Both listener fields are created on the first bind that has a model and are then reused;
     * each rebind only retargets them through setValue.
     */
    private OnClickListenerImpl1 mCheckoutCategoryOnEditClickedAndroidViewViewOnClickListener;
    /**
     * Bits: 0x1 showCollapsed changed, 0x2 showExpandableArrow changed, 0x4 enabled changed, 0x8
     * model replaced, 0x10 index replaced, 0x20 full invalidate. The start value of -1 marks every
     * bit until the constructor's invalidateAll resets it.
     */
    private long mDirtyFlags = -1;

    /**
     * mapBindings gathers the six tagged views into slots 0 to 5: the root in 0, the title in 3,
     * and the completed, index, edit and expand views in 1, 2, 4 and 5.
     */
    public CheckoutCategoryHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CheckoutCategoryHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 3 is the number of observable slots that onFieldChange handles, one for each
        // ObservableBoolean read from the model.
        super(bindingComponent, root, 3
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (TextView) bindings[2]
        );
        // The tags only served to locate the views, so each is cleared once its view is held in a
        // field.
        this.checkoutCategoryCompleted.setTag(null);
        this.checkoutCategoryEdit.setTag(null);
        this.checkoutCategoryExpand.setTag(null);
        this.checkoutCategoryIndex.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Ties this binding to the root view so that a later lookup on that view returns it.
        setRootTag(root);
        // Forces the first pass to bind every view, before any variable has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.checkoutCategory == variableId) {
            setCheckoutCategory((com.selravik.kompis.mcommerce.checkout.viewmodel.CheckoutCategoryViewModel) variable);
        } else  if (BR.index == variableId) {
            setIndex((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCheckoutCategory(@Nullable com.selravik.kompis.mcommerce.checkout.viewmodel.CheckoutCategoryViewModel CheckoutCategory) {
        this.mCheckoutCategory = CheckoutCategory;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.checkoutCategory);
        super.requestRebind();
    }

    @Override
    public void setIndex(@Nullable java.lang.String Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCheckoutCategoryShowCollapsed((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeCheckoutCategoryShowExpandableArrow((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeCheckoutCategoryEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object notification (BR._all, which ObservableBoolean sends from set) marks bit
     * 0x1. Any other id returns false and triggers no rebind.
     */
    private boolean onChangeCheckoutCategoryShowCollapsed(ObservableBoolean CheckoutCategoryShowCollapsed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as the collapsed handler, marking bit 0x2.
     */
    private boolean onChangeCheckoutCategoryShowExpandableArrow(ObservableBoolean CheckoutCategoryShowExpandableArrow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule again, marking bit 0x4, which feeds only the alpha.
     */
    private boolean onChangeCheckoutCategoryEnabled(ObservableBoolean CheckoutCategoryEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change that arrives while views
        // are being written sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.selravik.kompis.mcommerce.checkout.viewmodel.CheckoutCategoryViewModel checkoutCategory = mCheckoutCategory;
        float checkoutCategoryEnabledViewAlpha = 0;
        java.lang.String index = mIndex;
        int checkoutCategoryShowExpandableArrowViewVISIBLEViewGONE = 0;
        boolean checkoutCategoryShowExpandableArrow = false;
        ObservableBoolean checkoutCategoryShowCollapsed = null;
        float checkoutCategoryShowCollapsedViewRotation = 0;
        int checkoutCategoryEditViewVISIBLEViewGONE = 0;
        boolean checkoutCategoryEdited = false;
        ObservableBoolean checkoutCategoryShowExpandableArrow1 = null;
        int checkoutCategoryShowCollapsedViewVISIBLEViewGONE = 0;
        int jCheckoutCategoryTitleMboundView3AndroidStringCheckoutCategoryTitle = 0;
        ObservableBoolean checkoutCategoryEnabled = null;
        OnClickListenerImpl1 checkoutCategoryJavaLangObjectNullCheckoutCategoryViewModel = null;
        int checkoutCategoryShowCollapsedViewVISIBLEViewGONE1 = 0;
        boolean checkoutCategoryShowCollapsedBooleanCheckoutCategoryViewModel = false;
        boolean checkoutCategoryEnabledInt0 = false;
        OnClickListenerImpl checkoutCategoryJavaLangObjectNullCheckoutCategoryViewModel2 = null;
        boolean notCheckoutCategoryShowExpandableArrow = false;

        // 0x2f covers every input except the index, so an index-only change skips all model reads.
        if ((dirtyFlags & 0x2fL) != 0) {

                // Title and listeners depend only on which model is bound, so they are read on
                // 0x28 (model replaced or full invalidate) and not when one of its booleans flips.
                if (((dirtyFlags & 0x28L) != 0) && (checkoutCategory != null)) {
                    // read checkoutCategory::onExpandableArrowClicked
                    if (mCheckoutCategoryOnExpandableArrowClickedAndroidViewViewOnClickListener == null) {
                        mCheckoutCategoryOnExpandableArrowClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    checkoutCategoryJavaLangObjectNullCheckoutCategoryViewModel2 = mCheckoutCategoryOnExpandableArrowClickedAndroidViewViewOnClickListener.setValue(checkoutCategory);
                    // read checkoutCategory.getCategoryTitle()
                    jCheckoutCategoryTitleMboundView3AndroidStringCheckoutCategoryTitle = checkoutCategory.getCategoryTitle();
                    // read checkoutCategory::onEditClicked
                    if (mCheckoutCategoryOnEditClickedAndroidViewViewOnClickListener == null) {
                        mCheckoutCategoryOnEditClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    checkoutCategoryJavaLangObjectNullCheckoutCategoryViewModel = mCheckoutCategoryOnEditClickedAndroidViewViewOnClickListener.setValue(checkoutCategory);
                }
                // Collapsed state is read on 0x2b. The edit button depends on both collapsed and
                // arrow, so an arrow-only change (0x2) rereads collapsed here as well.
                if ((dirtyFlags & 0x2bL) != 0) {


                        // read checkoutCategory.isShowCollapsed()
                        checkoutCategoryShowCollapsed = checkoutCategory != null ? checkoutCategory.isShowCollapsed() : null;
                        // Points slot 0 at the current model's observable, so later sets on it
                        // arrive as localFieldId 0.
                        updateRegistration(0, checkoutCategoryShowCollapsed);


                        // read checkoutCategory.isShowCollapsed().get()
                        checkoutCategoryShowCollapsedBooleanCheckoutCategoryViewModel = checkoutCategoryShowCollapsed != null ? checkoutCategoryShowCollapsed.get() : false;
                    if ((dirtyFlags & 0x2bL) != 0) {

                        // Bits from 0x40 upward are written only to the local copy. 0x80000, set
                        // when collapsed, is tested again below to decide whether the arrow must
                        // be read for the edit button.
                        if (checkoutCategoryShowCollapsedBooleanCheckoutCategoryViewModel) {
                            dirtyFlags |= 0x80000L;
                        } else {
                            dirtyFlags |= 0x40000L;
                        }
                    }
                    // Example: collapsed true gives rotation 180f, completed icon VISIBLE and
                    // index GONE. Collapsed false gives 0f, GONE and VISIBLE.
                    if ((dirtyFlags & 0x29L) != 0) {
                        if (checkoutCategoryShowCollapsedBooleanCheckoutCategoryViewModel) {
                                dirtyFlags |= 0xa200L;
                        }
                        else {
                                dirtyFlags |= 0x5100L;
                        }
                    }
                        // read checkoutCategory.isShowCollapsed().get() ? 180f : 0f
                        checkoutCategoryShowCollapsedViewRotation = checkoutCategoryShowCollapsedBooleanCheckoutCategoryViewModel ? 180f : 0f;
                        // read checkoutCategory.isShowCollapsed().get() ? View.VISIBLE : View.GONE
                        checkoutCategoryShowCollapsedViewVISIBLEViewGONE = checkoutCategoryShowCollapsedBooleanCheckoutCategoryViewModel ? View.VISIBLE : View.GONE;
                        // read checkoutCategory.isShowCollapsed().get() ? View.GONE : View.VISIBLE
                        checkoutCategoryShowCollapsedViewVISIBLEViewGONE1 = checkoutCategoryShowCollapsedBooleanCheckoutCategoryViewModel ? View.GONE : View.VISIBLE;
                }


                if ((dirtyFlags & 0x2aL) != 0) {

                        // read checkoutCategory.isShowExpandableArrow()
                        checkoutCategoryShowExpandableArrow1 = checkoutCategory != null ? checkoutCategory.isShowExpandableArrow() : null;
                        // Points slot 1 at the arrow observable of the current model.
                        updateRegistration(1, checkoutCategoryShowExpandableArrow1);


                        // read checkoutCategory.isShowExpandableArrow().get()
                        checkoutCategoryShowExpandableArrow = checkoutCategoryShowExpandableArrow1 != null ? checkoutCategoryShowExpandableArrow1.get() : false;
                    if ((dirtyFlags & 0x2aL) != 0) {

                        if (checkoutCategoryShowExpandableArrow) {
                            dirtyFlags |= 0x80L;
                        } else {
                            dirtyFlags |= 0x40L;
                        }
                    }
                        // read checkoutCategoryShowExpandableArrow ? View.VISIBLE : View.GONE
                        checkoutCategoryShowExpandableArrowViewVISIBLEViewGONE = checkoutCategoryShowExpandableArrow ? View.VISIBLE : View.GONE;
                }
                // Enabled maps to alpha: true gives 1f and false gives 0.2f, applied to the whole
                // row.
                if ((dirtyFlags & 0x2cL) != 0) {

                        // read checkoutCategory.isEnabled()
                        checkoutCategoryEnabled = checkoutCategory != null ? checkoutCategory.isEnabled() : null;
                        // Points slot 2 at the enabled observable of the current model.
                        updateRegistration(2, checkoutCategoryEnabled);


                        // read checkoutCategory.isEnabled().get()
                        checkoutCategoryEnabledInt0 = checkoutCategoryEnabled != null ? checkoutCategoryEnabled.get() : false;
                    if ((dirtyFlags & 0x2cL) != 0) {

                        if (checkoutCategoryEnabledInt0) {
                            dirtyFlags |= 0x800L;
                        } else {
                            dirtyFlags |= 0x400L;
                        }
                    }
                        // read checkoutCategory.isEnabled().get() ? 1f : 0.2f
                        checkoutCategoryEnabledViewAlpha = checkoutCategoryEnabledInt0 ? 1f : 0.2f;
                }
        }
        // A collapsed-only change (0x1) skips the 0x2a block and leaves
        // checkoutCategoryShowExpandableArrow at false. So when collapsed is true, the arrow is
        // read again here before the edit visibility is derived.
        if ((dirtyFlags & 0x80000L) != 0) {

                    // read checkoutCategory.isShowExpandableArrow()
                    checkoutCategoryShowExpandableArrow1 = checkoutCategory != null ? checkoutCategory.isShowExpandableArrow() : null;
                    updateRegistration(1, checkoutCategoryShowExpandableArrow1);


                    // read checkoutCategory.isShowExpandableArrow().get()
                    if (checkoutCategoryShowExpandableArrow1 != null) {
                        checkoutCategoryShowExpandableArrow = checkoutCategoryShowExpandableArrow1.get();
                    }
                if ((dirtyFlags & 0x2aL) != 0) {

                    if (checkoutCategoryShowExpandableArrow) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                    // read !checkoutCategoryShowExpandableArrow
                    notCheckoutCategoryShowExpandableArrow = !checkoutCategoryShowExpandableArrow;
        }
        // Example: collapsed true with arrow false gives edit VISIBLE. Collapsed true with arrow
        // true gives GONE. Collapsed false gives GONE without consulting the arrow.
        if ((dirtyFlags & 0x2bL) != 0) {

                // the edit button is shown only while collapsed and without the expandable arrow
                checkoutCategoryEdited = checkoutCategoryShowCollapsedBooleanCheckoutCategoryViewModel ? notCheckoutCategoryShowExpandableArrow : false;
                if (checkoutCategoryEdited) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }

                    // read checkoutCategoryEdited ? View.VISIBLE : View.GONE
                    checkoutCategoryEditViewVISIBLEViewGONE = checkoutCategoryEdited ? View.VISIBLE : View.GONE;
        }

        // setRotation and setAlpha exist only from API level 11, hence the getBuildSdkInt guards
        // around them.
        if ((0x29L & dirtyFlags) != 0) {

                this.checkoutCategoryCompleted.setVisibility(checkoutCategoryShowCollapsedViewVISIBLEViewGONE);
                this.checkoutCategoryIndex.setVisibility(checkoutCategoryShowCollapsedViewVISIBLEViewGONE1);
            if(getBuildSdkInt() >= 11) {

                    this.checkoutCategoryExpand.setRotation(checkoutCategoryShowCollapsedViewRotation);
            }
        }
        // With a null model both listeners are null, so the edit and expand views lose their click
        // handlers. The title is passed as an int and set through setText's resource-id overload.
        if ((dirtyFlags & 0x28L) != 0) {

            this.checkoutCategoryEdit.setOnClickListener(checkoutCategoryJavaLangObjectNullCheckoutCategoryViewModel);
            this.checkoutCategoryExpand.setOnClickListener(checkoutCategoryJavaLangObjectNullCheckoutCategoryViewModel2);
            this.mboundView3.setText(jCheckoutCategoryTitleMboundView3AndroidStringCheckoutCategoryTitle);
        }
        if ((dirtyFlags & 0x2bL) != 0) {

            this.checkoutCategoryEdit.setVisibility(checkoutCategoryEditViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            this.checkoutCategoryExpand.setVisibility(checkoutCategoryShowExpandableArrowViewVISIBLEViewGONE);
        }
        // Runs on 0x30 only, so the index text is rewritten just on a new index or a full
        // invalidate.
        if ((dirtyFlags & 0x30L) != 0) {

            TextViewBindingAdapter.setText(this.checkoutCategoryIndex, index);
        }
        if (((dirtyFlags & 0x2cL) != 0) && (getBuildSdkInt() >= 11)) {
                this.mboundView0.setAlpha(checkoutCategoryEnabledViewAlpha);

        }
    }

    /**
     * setValue returns null for a null model, so setOnClickListener receives null. Otherwise a
     * click calls the model's onExpandableArrowClicked with the clicked view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private CheckoutCategoryViewModel value;
        public OnClickListenerImpl setValue(CheckoutCategoryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onExpandableArrowClicked(arg0); 
        }
    }
    /**
     * Same pattern as the arrow listener, forwarding clicks to onEditClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private CheckoutCategoryViewModel value;
        public OnClickListenerImpl1 setValue(CheckoutCategoryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onEditClicked(arg0); 
        }
    }
}
