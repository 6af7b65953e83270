/*
 * Binds a FamilyCardViewModel to a RelativeLayout that holds a removeCard TextView and an included
 * family-card layout. setFamily and observed changes to the model set bits in mDirtyFlags and
 * request a rebind. executeBindings then copies and clears those bits and updates only what they
 * touch: the included card's model, the removeCard visibility and the click listener. A click on
 * removeCard comes back through _internalCallbackOnClick, which calls removeCard on the current
 * model. mDirtyFlags is shared by the setters, change callbacks and executeBindings, so it is
 * always accessed under the instance lock.
 */
package com.peldavex.store.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldavex.store.generated.callback.OnClickListener;

public class IkeaViewFamilyBindingImpl extends IkeaViewFamilyBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three binding slots: slot 0, the root, includes the family_card layout, and that
        // layout's binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"family_card"},
            new int[] {2},
            new int[] {com.peldavex.store.R.layout.family_card});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FamilyCardBinding mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView01;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback21;

    public IkeaViewFamilyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-element array: index 0 is the root RelativeLayout, 1 is the
        // removeCard TextView and 2 is the included FamilyCardBinding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IkeaViewFamilyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the observed family model, which setFamily registers as field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (FamilyCardBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.RelativeLayout) bindings[0];
        // The tags used to find these views during mapping are cleared once the views are held in
        // fields.
        this.mboundView01.setTag(null);
        this.removeCard.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new OnClickListener(this, 1);
        // binding
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit, including the initial all-ones value, with 0x4 alone. Each
                // mask in executeBindings (0x7, 0x5, 0x4) contains 0x4, so a full refresh rebinds
                // every output.
                mDirtyFlags = 0x4L;
        }
        // Also invalidates the included card, because its views are refreshed only from its own
        // dirty state.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included card counts as well, even when this binding's own flags are
        // clear.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 37 is the only variable accepted; any other id returns false and leaves the binding
        // unchanged.
        if (37 == variableId) {
            setFamily((com.selravik.kompis.user.FamilyCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFamily(@Nullable com.selravik.kompis.user.FamilyCardViewModel Family) {
        // Observes the new model as local field 0, so its property changes arrive through
        // onFieldChange.
        updateRegistration(0, Family);
        this.mFamily = Family;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The field and the dirty bit are set before notifyPropertyChanged and requestRebind, so
        // both already see the new model.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFamily((com.selravik.kompis.user.FamilyCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFamily(com.selravik.kompis.user.FamilyCardViewModel Family, int fieldId) {
        // Field id 0 marks the whole model as changed, setting 0x1 just as setFamily does.
        // Property 131 sets 0x2. Any other id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 131) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen together under the lock, so changes made during
            // binding set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean familyShowingFullCard = false;
        int familyShowingFullCardViewGONEViewVISIBLE = 0;
        com.selravik.kompis.user.FamilyCardViewModel family = mFamily;

        // Any of 0x1, 0x2 or 0x4 recomputes visibility. For example, when family is null,
        // showingFullCard stays false and removeCard becomes VISIBLE; a model showing the full
        // card gives GONE.
        if ((dirtyFlags & 0x7L) != 0) {



            if ((dirtyFlags & 0x7L) != 0) {
                if(family != null) {
                    // read family.showingFullCard
                    familyShowingFullCard = family.isShowingFullCard();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(familyShowingFullCard) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read family.showingFullCard ? View.GONE : View.VISIBLE
                familyShowingFullCardViewGONEViewVISIBLE = ((familyShowingFullCard) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // The included card receives the model only when it was replaced or on a full refresh
        // (0x5). A property-131 change alone (0x2) skips this and updates only the visibility.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setFamily(family);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full refresh. mCallback21 reads mFamily at click time, so
            // replacing the model needs no new listener.
            this.removeCard.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.removeCard.setVisibility(familyShowingFullCardViewGONEViewVISIBLE);
        }
        // Runs the included card's pending bindings now, after its model was set above.
        executeBindingsOn(mboundView0);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // family
        com.selravik.kompis.user.FamilyCardViewModel family = mFamily;
        // family != null
        boolean familyJavaLangObjectNull = false;



        // mFamily is read once into a local, so the null check and the call use the same
        // reference. With no model, the click does nothing.
        familyJavaLangObjectNull = (family) != (null);
        if (familyJavaLangObjectNull) {




            family.removeCard();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): family
        flag 1 (0x2L): family property 131
        flag 2 (0x4L): null
        flag 3 (0x8L): family.showingFullCard is false
        flag 4 (0x10L): family.showingFullCard is true
    flag mapping end*/
}
