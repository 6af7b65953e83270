/*
 * Binds a store-information tile layout to a StoreInformationViewModel and keeps its views in step
 * with the model. Changes arrive through setStore, invalidateAll or property callbacks from the
 * observed model, and each one sets a bit in mDirtyFlags. executeBindings later takes those bits
 * in one pass and first reads from the model only the properties whose bits are set. It then
 * writes text, images, visibility and click listeners to only the views those bits cover. Bit 0x1
 * stands for the whole store, bits 0x2 to 0x400 each stand for one property, and 0x800 forces a
 * full rebind.
 */
package com.peldavex.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldavex.store.R;

public class StoreInformationTileBindingImpl extends StoreInformationTileBinding  {

    /**
     * Both are null, so mapBindings resolves no included layouts and no extra id-only views; it
     * finds views only by their binding tags.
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
    private final androidx.appcompat.widget.AppCompatImageView infoIcon;
    @NonNull
    private final android.widget.LinearLayout otherStoreLayout;
    @NonNull
    private final android.widget.LinearLayout closerBottomLayout;
    @NonNull
    private final android.widget.RelativeLayout closerStoreLayout;
    @NonNull
    private final android.widget.TextView closerStoreText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView storeImage;
    @NonNull
    private final android.widget.TextView storeNameText;
    @NonNull
    private final android.widget.TextView storeNameLabel;
    @NonNull
    private final android.widget.LinearLayout storeTopLayout;
    @NonNull
    private final android.widget.TextView welcomeView;
    @NonNull
    private final android.widget.LinearLayout bottomLayout;
    @NonNull
    private final com.selravik.kompis.view.PopularTimesBarView popularTimesBar;
    @NonNull
    private final android.widget.LinearLayout popularTimesLayout;
    @NonNull
    private final android.view.View wifiView;
    // listeners
    @Nullable
    private OnClickListenerImpl bottomClickListener;
    @Nullable
    private OnClickListenerImpl1 topClickListener;

    public StoreInformationTileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 18-slot array with the tile's views, and the private constructor
        // then picks entries out of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private StoreInformationTileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots the base class keeps; setStore uses slot 0 for
        // the model. The four views passed here become base-class fields rather than fields of
        // this class.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[11]
            );
        // Each view's tag is cleared after it is looked up, so the tag no longer holds the marker
        // that mapBindings used to find it.
        this.closerStoreNotification.setTag(null);
        this.closestStoreClose.setTag(null);
        this.infoIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[10];
        this.infoIcon.setTag(null);
        this.otherStoreLayout = (android.widget.LinearLayout) bindings[1];
        this.otherStoreLayout.setTag(null);
        this.closerBottomLayout = (android.widget.LinearLayout) bindings[14];
        this.closerBottomLayout.setTag(null);
        this.closerStoreLayout = (android.widget.RelativeLayout) bindings[15];
        this.closerStoreLayout.setTag(null);
        this.closerStoreText = (android.widget.TextView) bindings[17];
        this.closerStoreText.setTag(null);
        this.storeImage = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.storeImage.setTag(null);
        this.storeNameLabel = (android.widget.TextView) bindings[4];
        this.storeNameLabel.setTag(null);
        this.storeNameText = (android.widget.TextView) bindings[16];
        this.storeNameText.setTag(null);
        this.storeTopLayout = (android.widget.LinearLayout) bindings[2];
        this.storeTopLayout.setTag(null);
        this.welcomeView = (android.widget.TextView) bindings[5];
        this.welcomeView.setTag(null);
        this.bottomLayout = (android.widget.LinearLayout) bindings[6];
        this.bottomLayout.setTag(null);
        this.popularTimesBar = (com.selravik.kompis.view.PopularTimesBarView) bindings[8];
        this.popularTimesBar.setTag(null);
        this.popularTimesLayout = (android.widget.LinearLayout) bindings[9];
        this.popularTimesLayout.setTag(null);
        this.storeCard.setTag(null);
        this.textView.setTag(null);
        this.wifiView = (android.view.View) bindings[7];
        this.wifiView.setTag(null);
        // Marks the root as belonging to this binding, so the binding can be found again from the
        // view.
        setRootTag(root);
        // Schedules the first full bind, so every view is populated even if no store is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites any pending bits with 0x800 alone; every mask tested in executeBindings
        // includes 0x800, so the next pass rereads and reapplies everything.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit still set means executeBindings has not yet consumed a change.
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
        // store
        if (137 == variableId) {
            setStore((com.selravik.kompis.fragments.StoreInformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStore(@Nullable com.selravik.kompis.fragments.StoreInformationViewModel Store) {
        // Registering before the field is assigned moves observation off any previous model and
        // onto this one; a null Store just drops the observation.
        updateRegistration(0, Store);
        this.mStore = Store;
        synchronized(this) {
            // Bit 0x1 is in every property mask except the background one, so swapping the store
            // rereads all properties on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStore((com.selravik.kompis.fragments.StoreInformationViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each changed property id of the model to its own dirty bit, so only that property and
     * its views are redone. Id 0 means the whole object changed and sets 0x1. An unknown id
     * returns false and leaves the flags unchanged.
     */
    private boolean onChangeStore(com.selravik.kompis.fragments.StoreInformationViewModel Store, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 69) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 140) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 139) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 169) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 172) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 166) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change made while this pass runs
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String storeStoreDisplayName = null;
        int storeInfoDrawable = 0;
        java.lang.String storeWelcomeText = null;
        java.lang.String storeCloserStoreDisplayName = null;
        int storeCloserStoreVisibility = 0;
        java.util.Map<java.lang.String, java.lang.Float> storeVisitingHours = null;
        int storeInfoText = 0;
        int otherStoreVisibility = 0;
        int storeWelcomeTextVisibility = 0;
        int storeStoreDisplayNameVisibility = 0;
        boolean storeShowWifi = false;
        int storeStoreImage = 0;
        // Read once into a local so the whole pass works against one model even if setStore runs
        // concurrently; with a null store every value keeps the default declared above.
        com.selravik.kompis.fragments.StoreInformationViewModel store = mStore;
        boolean storeIsPopularTimes = false;
        boolean storeOtherStoreCloser = false;
        boolean storeStoreDisplayNameEmpty = false;
        boolean storeWelcomeTextEmpty = false;
        OnClickListenerImpl storeClickOnBottom = null;
        OnClickListenerImpl1 storeClickOnTop = null;
        int wifiViewVisibility = 0;
        int popularTimesBarVisibility = 0;
        int popularTimesLayoutVisibility = 0;

        // 0xfff covers every bit that setStore, onChangeStore and invalidateAll can set, so this
        // gate is skipped only when the pass has nothing to do.
        if ((dirtyFlags & 0xfffL) != 0) {


            if ((dirtyFlags & 0x803L) != 0) {
                    if (store != null) {
                        // read store.otherStoreCloser
                        storeOtherStoreCloser = store.isOtherStoreCloser();
                    }
                if((dirtyFlags & 0x803L) != 0) {
                    if(storeOtherStoreCloser) {
                            dirtyFlags |= 0x2800000L;
                    }
                    else {
                            dirtyFlags |= 0x1400000L;
                    }
                }


                    // read store.otherStoreCloser ? View.VISIBLE : View.INVISIBLE
                    storeCloserStoreVisibility = ((storeOtherStoreCloser) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read store.otherStoreCloser ? View.INVISIBLE : View.VISIBLE
                    otherStoreVisibility = ((storeOtherStoreCloser) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x809L) != 0) {

                    if (store != null) {
                        // read store.storeDisplayName
                        storeStoreDisplayName = store.getStoreDisplayName();
                    }


                // A null name is not treated as empty. For example, a null name leaves the label
                // VISIBLE with no text, while "" gives GONE.
                if (storeStoreDisplayName != null) {
                    // read store.storeDisplayName.empty
                    storeStoreDisplayNameEmpty = storeStoreDisplayName.isEmpty();
                }
                if((dirtyFlags & 0x809L) != 0) {
                    if(storeStoreDisplayNameEmpty) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read store.storeDisplayName.empty ? View.GONE : View.VISIBLE
                    storeStoreDisplayNameVisibility = ((storeStoreDisplayNameEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x811L) != 0) {


                    if (store != null) {
                        // read store.welcomeText
                        storeWelcomeText = store.getWelcomeText();
                    }


                // As with the store name, only a non-null empty string hides the welcome view; a
                // null text keeps it VISIBLE.
                if (storeWelcomeText != null) {
                    // read store.welcomeText.empty
                    storeWelcomeTextEmpty = storeWelcomeText.isEmpty();
                }
                if((dirtyFlags & 0x811L) != 0) {
                    if(storeWelcomeTextEmpty) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read store.welcomeText.empty ? View.GONE : View.VISIBLE
                    storeWelcomeTextVisibility = ((storeWelcomeTextEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x881L) != 0) {


                    if (store != null) {
                        // read store.visitingHours
                        storeVisitingHours = store.getVisitingHours();
                    }
            }
            // Listeners are rebuilt only when the whole store changed or on a full rebind, because
            // no single property bit affects them. With a null store both stay null, and the views
            // end up with no click listener.
            if ((dirtyFlags & 0x801L) != 0) {

                    if (store != null) {
                        // read store::clickOnBottom
                        if (this.bottomClickListener == null) {
                            this.bottomClickListener = new OnClickListenerImpl();
                        }
                        storeClickOnBottom = this.bottomClickListener.setValue(store);
                        // read store::clickOnTop
                        if (this.topClickListener == null) {
                            this.topClickListener = new OnClickListenerImpl1();
                        }
                        storeClickOnTop = this.topClickListener.setValue(store);
                    }
            }
            if ((dirtyFlags & 0x841L) != 0) {

                    if (store != null) {
                        // read store.isPopularTimes
                        storeIsPopularTimes = store.isPopularTimes();
                    }
                if((dirtyFlags & 0x841L) != 0) {
                    if(storeIsPopularTimes) {
                            dirtyFlags |= 0x88000L;
                    }
                    else {
                            dirtyFlags |= 0x44000L;
                    }
                }


                    // read store.isPopularTimes ? View.GONE : View.VISIBLE
                    popularTimesLayoutVisibility = ((storeIsPopularTimes) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read store.isPopularTimes ? View.VISIBLE : View.GONE
                    popularTimesBarVisibility = ((storeIsPopularTimes) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x805L) != 0) {

                    if (store != null) {
                        // read store.storeImage
                        storeStoreImage = store.getStoreImage();
                    }
            }
            if ((dirtyFlags & 0x821L) != 0) {

                    if (store != null) {
                        // read store.wifiShowing
                        storeShowWifi = store.isWifiShowing();
                    }
                if((dirtyFlags & 0x821L) != 0) {
                    if(storeShowWifi) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read store.wifiShowing ? View.VISIBLE : View.INVISIBLE
                    wifiViewVisibility = ((storeShowWifi) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (store != null) {
                        // read store.closerStoreDisplayName
                        storeCloserStoreDisplayName = store.getCloserStoreDisplayName();
                    }
            }
            if ((dirtyFlags & 0xa01L) != 0) {

                    if (store != null) {
                        // read store.infoText
                        storeInfoText = store.getInfoText();
                    }
            }
            if ((dirtyFlags & 0x901L) != 0) {

                    if (store != null) {
                        // read store.infoDrawable
                        storeInfoDrawable = store.getInfoDrawable();
                    }
            }
        }
        // The write phase reuses the same masks as the read phase, so each view is touched only
        // when a value it shows was recomputed.
        if ((dirtyFlags & 0x803L) != 0) {

            // The notification view and the closer-store layout share one visibility value, and
            // the other-store layout always gets the opposite one.
            com.selravik.kompis.fragments.StoreInformationViewModel.setVisibility(this.closerStoreNotification, storeCloserStoreVisibility);
            this.otherStoreLayout.setVisibility(otherStoreVisibility);
            this.closerStoreLayout.setVisibility(storeCloserStoreVisibility);
        }
        // Tested against 0x800 alone, so the notification background is set only on a full rebind
        // and never on a store swap or a property change.
        if ((dirtyFlags & 0x800L) != 0) {

            com.selravik.kompis.base.databindings.ImageViewBindings.setBackground(this.closerStoreNotification,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(this.closerStoreNotification.getContext(),
                    R.drawable.il_store_notification_bg_tile));
        }
        if ((dirtyFlags & 0x801L) != 0) {

            // The close control and the top layout both trigger clickOnTop, and both bottom
            // layouts trigger clickOnBottom.
            this.closestStoreClose.setOnClickListener(storeClickOnTop);
            this.closerBottomLayout.setOnClickListener(storeClickOnBottom);
            this.storeTopLayout.setOnClickListener(storeClickOnTop);
            this.bottomLayout.setOnClickListener(storeClickOnBottom);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            com.selravik.kompis.base.databindings.ImageViewBindings.setImageResource(this.infoIcon, storeInfoDrawable);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storeNameText, storeStoreDisplayName);
            // Both name views get the same string, but only storeNameLabel is hidden when the name
            // is empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storeNameLabel, storeStoreDisplayName);
            this.storeNameLabel.setVisibility(storeStoreDisplayNameVisibility);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // The closer-store message goes to the model's static setText together with the closer
            // store's name; a null store passes a null name.
            com.selravik.kompis.fragments.StoreInformationViewModel.setText(this.closerStoreText,
                    this.closerStoreText.getResources().getString(R.string.closer_store_message), storeCloserStoreDisplayName);
        }
        if ((dirtyFlags & 0x805L) != 0) {

            com.selravik.kompis.base.databindings.ImageViewBindings.setImageResource(this.storeImage, storeStoreImage);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.welcomeView, storeWelcomeText);
            this.welcomeView.setVisibility(storeWelcomeTextVisibility);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            this.wifiView.setVisibility(wifiViewVisibility);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            this.popularTimesBar.setVisibility(popularTimesBarVisibility);
            this.popularTimesLayout.setVisibility(popularTimesLayoutVisibility);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            // Reached when the store changes or the visiting hours change; a null store sends a
            // null map to the model's static setVisitingHours.
            com.selravik.kompis.fragments.StoreInformationViewModel.setVisitingHours(this.popularTimesBar, storeVisitingHours);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            this.textView.setText(storeInfoText);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.selravik.kompis.fragments.StoreInformationViewModel value;
        public OnClickListenerImpl setValue(com.selravik.kompis.fragments.StoreInformationViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener and clear the listener.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because the listener is attached only when setValue returned
            // this.
            this.value.clickOnBottom(arg0); 
        }
    }
    /**
     * Same shape as OnClickListenerImpl, but forwards clicks to clickOnTop.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.selravik.kompis.fragments.StoreInformationViewModel value;
        public OnClickListenerImpl1 setValue(com.selravik.kompis.fragments.StoreInformationViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickOnTop(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
