/*
 * Keeps the captcha row in step with a SuperSignUpCaptchaViewModel in both directions. setModel
 * registers the model as observable field 0, so any property change reaches onFieldChange and sets
 * dirty bit 0x1. That bit leads executeBindings to redraw the image, hint, error, answer text and
 * reload listener. Typing in the answer field runs the inverse listener, which copies the text
 * back into the model with setValue. The text watcher carrying that listener is attached only on a
 * full rebind (0x2), which the constructor's invalidateAll guarantees on the first pass.
 */
package com.selravik.kompis.auth.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.auth.BR;
import com.selravik.kompis.auth.R;

public class SuperSignUpCaptchaBindingImpl extends SuperSignUpCaptchaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every bound view is located by its binding tag, so no id map is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mModelReloadCaptchaAndroidViewViewOnClickListener;
    // Inverse binding: the typed answer is written back to model.value.
    private androidx.databinding.InverseBindingListener captchaInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text as a String; when no model is set, the typed text is
            // simply dropped.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(captchaInput);
            com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpCaptchaViewModel model = mModel;
            if (model != null) {
                // If setValue notifies a change, the next pass writes the same text back through
                // TextViewBindingAdapter.setText, which leaves the field alone when the text is
                // unchanged.
                model.setValue(callbackArg_0);
            }
        }
    };
    /**
     * Dirty bits: 0x1 model, 0x2 full rebind.
     */
    private long mDirtyFlags = -1;

    public SuperSignUpCaptchaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 5 slots: root 0, image 1, reload button 2, input layout 3 and input 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SuperSignUpCaptchaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field, slot 0, holds the model for setModel and onFieldChange. The
        // base-class order differs from slot order, hence the indices 1, 4, 3, 2.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.Button) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.captchaImage.setTag(null);
        this.captchaInput.setTag(null);
        this.captchaInputLayout.setTag(null);
        this.captchaReload.setTag(null);
        setRootTag(root);
        // Forces the full pass that attaches the text watcher; without it, typing would never
        // reach the model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.model == variableId) {
            setModel((com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpCaptchaViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpCaptchaViewModel Model) {
        // Registration comes before the field update, so the old model stops and the new one
        // starts reporting to onFieldChange; a null model only unregisters.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Follows the same reuse pattern: one listener is retargeted to the current model on each
     * rebind.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpCaptchaViewModel value;
        public OnClickListenerImpl setValue(com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpCaptchaViewModel value) {
            this.value = value;
            // A null model yields a null listener, so the reload button's listener is cleared.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.reloadCaptcha();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is the model. Any of its property ids marks bit 0x1, since markDirty ignores
            // fieldId.
            case 0 :
                return markDirty(fieldId, 0x1L);
        }
        return false;
    }

    /**
     * Any property change of a watched object rebinds everything that reads it.
     */
    private boolean markDirty(int fieldId, long dirtyBit) {
        synchronized(this) {
            mDirtyFlags |= dirtyBit;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpCaptchaViewModel model = mModel;

        // For example, a property change on the model gives flags 0x1, and 0x1 & 0x3 is non-zero.
        // All five view properties are then refreshed, not only the one that changed.
        if ((dirtyFlags & 0x3L) != 0) {
            OnClickListenerImpl modelReloadCaptcha = null;
            if (model != null) {
                if (mModelReloadCaptchaAndroidViewViewOnClickListener == null) {
                    mModelReloadCaptchaAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                modelReloadCaptcha = mModelReloadCaptchaAndroidViewViewOnClickListener.setValue(model);
            }
            // A null model clears the image, hint, error and text instead of leaving stale values.
            this.captchaImage.setImageBitmap(model != null ? model.getCaptchaImage() : null);
            this.captchaReload.setOnClickListener(modelReloadCaptcha);
            this.captchaInputLayout.setHint(model != null ? model.getHint() : null);
            this.captchaInputLayout.setError(model != null ? model.getError() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captchaInput, model != null ? model.getValue() : null);
        }

        // Attached only on a full rebind, because the listener object never changes and does not
        // need re-adding on every model change.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.captchaInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, captchaInputandroidTextAttrChanged);
        }
    }
}
