/*
 * Concrete banner image binding with one variable, banner, and two dirty bits: setBanner sets 0x1
 * and invalidateAll sets 0x2. setBanner stores the value, marks its bit, notifies observers of
 * property 7 and schedules a rebind. The next executeBindings takes and clears the flags under the
 * lock. If either bit is set and a banner exists, it passes the image view, the progress bar and
 * the banner to BindingUtil.loadImage.
 */
package com.peldavex.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldavex.store.R;

/**
 * Binds an image banner: the image for the current language is loaded into the row.
 */
public class ListRowBannerImageBindingImpl extends ListRowBannerImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // progress_bar is found by id at slot 2; ivBanner, at slot 1, is found through its tag in
        // the layout.
        sViewsWithIds.put(R.id.progress_bar, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ListRowBannerImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, 0 to 2, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListRowBannerImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // ivBanner carries a binding tag, unlike progressBar, so its tag is cleared too.
        this.ivBanner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; on its own it still passes the 0x3 mask, so the
                // image reloads for the current banner.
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
        // Only id 7, the banner, is accepted; other ids return false, and a value of another type
        // throws ClassCastException.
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
        this.mBanner = Banner;
        synchronized(this) {
            // Setting bit 0x1 under the lock means a pass copying the flags either sees it or
            // leaves it for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that banner changed before the rebind is scheduled.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a setBanner call made during the pass keep
            // its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.base.flashbanner.BannerData banner = mBanner;

        // The image adapter reads the banner's image urls, so it runs only once one is set.
        if ((dirtyFlags & 0x3L) != 0 && banner != null) {

            // Example: with flags 0x1 and a banner set, 0x1 & 0x3 is 1, so the image is loaded;
            // with a null banner nothing is called and the row keeps whatever it showed before.
            com.selravik.kompis.util.BindingUtil.loadImage(this.ivBanner, this.progressBar, banner);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): banner
        flag 1 (0x2L): null
    flag mapping end*/
}
