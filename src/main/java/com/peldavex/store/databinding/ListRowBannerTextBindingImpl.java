/*
 * Binds a BannerData to a FrameLayout row holding one TextView. setBanner stores the banner and
 * sets bit 0x1, and invalidateAll sets bit 0x2; both call requestRebind, so the views change on a
 * later executeBindings pass rather than at once. No field inside the banner is observed, so
 * changes to it show only after another setBanner or invalidateAll.
 */
package com.peldavex.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldavex.store.R;

/**
 * Binds a text banner: its localized text, size and colours come from the BannerData.
 */
public class ListRowBannerTextBindingImpl extends ListRowBannerTextBinding  {

    /**
     * There are no included layouts, and with the null id map below, both bound views are located
     * by their binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ListRowBannerTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 2: index 0 is the root FrameLayout and index 1 is the
        // banner TextView, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListRowBannerTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered, which is why onFieldChange can always
        // return false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Once the views are mapped, their binding tags are cleared; setRootTag then keeps this
        // binding reachable from the root view.
        this.mboundView0.setTag(null);
        this.tvBanner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the pending state becomes only 0x2, which the
                // 0x3 mask in executeBindings still matches.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setBanner((com.selravik.kompis.base.flashbanner.BannerData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBanner(@Nullable com.selravik.kompis.base.flashbanner.BannerData Banner) {
        // The banner is stored before the flag is raised, so the pass that sees 0x1 reads this
        // banner.
        this.mBanner = Banner;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock; a setBanner arriving during the pass
        // raises a fresh bit and gets its own later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.base.flashbanner.BannerData banner = mBanner;
        java.lang.String bannerLocalizedBannerText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (banner != null) {
                    // read banner.getLocalizedBannerText()
                    bannerLocalizedBannerText = banner.getLocalizedBannerText();
                }
        }
        // The style adapter reads every field of the banner, so it runs only once one is set.
        if ((dirtyFlags & 0x3L) != 0 && banner != null) {

            com.selravik.kompis.util.BindingUtil.bannerText(this.tvBanner, banner);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // This runs after bannerText, so the localized text is what this pass leaves in the
            // view; after setBanner(null) raises 0x1, the value written is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBanner, bannerLocalizedBannerText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): banner
        flag 1 (0x2L): null
    flag mapping end*/
}
