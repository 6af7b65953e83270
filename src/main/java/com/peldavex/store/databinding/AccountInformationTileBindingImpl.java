/*
 * Concrete binding for the account information tile that copies values from an
 * AccountInformationViewModel into the tile's views and sends taps on the top and bottom rows back
 * to the model. setAccount and the model's property-change callbacks set bits in mDirtyFlags.
 * executeBindings takes and clears those bits under the lock, reads only the model properties
 * whose bits are set, and then writes only the views those properties affect. Bit 0x1 means the
 * whole model changed, 0x2 to 0x80 each stand for one property, and 0x100 marks a full bind, which
 * also installs the click listeners.
 */
package com.peldavex.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AccountInformationTileBindingImpl extends AccountInformationTileBinding implements com.peldavex.store.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
    sIncludes = null;
    // With both tables null, the ten slots of the bindings array are filled without an id map, and
    // views reach this class only through the indexes read in the private constructor.
    sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.view.View mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private final View.OnClickListener mCallback16;
    /**
     * mCallback16 forwards taps with source id 1 and mCallback17 with source id 2; the constructor
     * attaches them to the top and bottom rows through executeBindings.
     */
    private final View.OnClickListener mCallback17;

    public AccountInformationTileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AccountInformationTileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable object, the account model, which
        // setAccount registers at index 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            );
        this.accountInformationBottom.setTag(null);
        this.accountInformationTop.setTag(null);
        this.familyCardView.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.peldavex.store.generated.callback.OnClickListener(this, 1);
        mCallback17 = new com.peldavex.store.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x100 is set, not the property bits; every mask checked in executeBindings
                // includes 0x100, so this alone rewrites every view and attaches the listeners.
                mDirtyFlags = 0x100L;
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
        // Variable id 1 is the account; any other id returns false so the caller can tell the
        // value was not taken.
        if (1 == variableId) {
            setAccount((com.selravik.kompis.fragments.AccountInformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccount(@Nullable com.selravik.kompis.fragments.AccountInformationViewModel Account) {
        // Registers the model as observable field 0, replacing the listener on any model set
        // before, so property changes from the new model reach onFieldChange.
        updateRegistration(0, Account);
        this.mAccount = Account;
        synchronized(this) {
            // 0x1 is part of every property mask in executeBindings, so setting a new model
            // refreshes all views.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 1, the account, changed; the rebind
        // request then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 0 is the account registered in setAccount; changes on any other index are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeAccount((com.selravik.kompis.fragments.AccountInformationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccount(com.selravik.kompis.fragments.AccountInformationViewModel Account, int fieldId) {
        // fieldId 0 means all properties changed, so it sets the whole-model bit; each named
        // property below sets its own bit, and unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 46) {
            // headerImage
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 5) {
            // alertVisible
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 156) {
            // title
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 144) {
            // subTitle
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 152) {
            // tileActionDivided
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 51) {
            // infoImage
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 52) {
            // infoText
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }




    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a change that arrives during the
        // update sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local so the whole pass uses the same model even if
        // setAccount runs meanwhile.
        com.selravik.kompis.fragments.AccountInformationViewModel account = mAccount;
        // The locals start at 0 or false, which is what the views receive when account is null:
        // the divider and alert image become GONE and 0 is passed to the image and text setters.
        int tileActionVisibilityAccountTileActionDividedVisibleGone = 0;
        int subTitleAccount = 0;
        int alertVisibilityAccountAlertVisibleVisibleGone = 0;
        int infoTextAccount = 0;
        int titleAccount = 0;
        int infoImageAccount = 0;
        int headerImageAccount = 0;
        boolean accountTileActionDivided = false;
        boolean accountAlertVisible = false;

        // 0x1ff is the model bit, the seven property bits and the initial bit together; if none is
        // set, nothing needs reading.
        if ((dirtyFlags & 0x1ffL) != 0) {



            // Example: a tileActionDivided change sets 0x20, and 0x20 & 0x121 is non-zero, so this
            // value is recomputed; 0x1 or 0x100 would also match, while a title change (0x8) would
            // not.
            if((dirtyFlags & 0x121L) != 0) {
                if (account != null) {
                    // read account.isTileActionDivided()
                    accountTileActionDivided = account.isTileActionDivided();
                }
                if(accountTileActionDivided) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                tileActionVisibilityAccountTileActionDividedVisibleGone = accountTileActionDivided ? View.VISIBLE : View.GONE;
            }
                // Each simple property is read only when its own bit, the model bit or the initial
                // bit is set; 0x181 is 0x80 for infoText plus 0x1 plus 0x100.
                if ((dirtyFlags & 0x181L) != 0 && account != null) {
                    // read account.infoText
                    infoTextAccount = account.getInfoText();
                }
                if ((dirtyFlags & 0x141L) != 0 && account != null) {
                    // read account.infoImage
                    infoImageAccount = account.getInfoImage();
                }
                if ((dirtyFlags & 0x103L) != 0 && account != null) {
                    // read account.headerImage
                    headerImageAccount = account.getHeaderImage();
                }
                if ((dirtyFlags & 0x109L) != 0 && account != null) {
                    // read account.title
                    titleAccount = account.getTitle();
                }
            // alertVisible follows the same pattern as tileActionDivided: true maps to VISIBLE,
            // and false or a null model maps to GONE.
            if((dirtyFlags & 0x105L) != 0) {
                if (account != null) {
                    // read account.alertVisible
                    accountAlertVisible = account.isAlertVisible();
                }
                if(accountAlertVisible) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                alertVisibilityAccountAlertVisibleVisibleGone = accountAlertVisible ? View.VISIBLE : View.GONE;
            }
                if ((dirtyFlags & 0x111L) != 0 && account != null) {
                    // read account.subTitle
                    subTitleAccount = account.getSubTitle();
                }
        }

        // 0x100 is set only by invalidateAll, so the listeners are attached on the first pass and
        // after any later invalidateAll, not on property changes.
        if ((dirtyFlags & 0x100L) != 0) {
            this.accountInformationBottom.setOnClickListener(mCallback17);
            this.accountInformationTop.setOnClickListener(mCallback16);
        }

        if ((dirtyFlags & 0x103L) != 0) {
            // mboundView2 shows the header image and familyCardView the info image; each is
            // updated only when its own mask matches, using the int taken from the model.
            com.selravik.kompis.base.databindings.ImageViewBindings.setImageResource(this.mboundView2, headerImageAccount);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            com.selravik.kompis.base.databindings.ImageViewBindings.setImageResource(this.familyCardView, infoImageAccount);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // mboundView7 is visible only when the model reports a divided tile action.
            this.mboundView7.setVisibility(tileActionVisibilityAccountTileActionDividedVisibleGone);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // TextView.setText with an int treats the value as a string resource id, as it does
            // for the title and subtitle below.
            this.mboundView9.setText(infoTextAccount);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            this.mboundView3.setVisibility(alertVisibilityAccountAlertVisibleVisibleGone);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            this.mboundView4.setText(titleAccount);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            this.mboundView5.setText(subTitleAccount);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // account
        com.selravik.kompis.fragments.AccountInformationViewModel account = mAccount;



        // Source ids come from the listeners built in the constructor: 1 for the top row and 2 for
        // the bottom row. With no model set, a tap is ignored.
        switch(sourceId) {
            case 1: {
                // account.clickOnTop()
                boolean accountClickOnTopAndroidDatabindingEnabledJavaLangObjectNull = false;

                accountClickOnTopAndroidDatabindingEnabledJavaLangObjectNull = (account) != (null);
                if (accountClickOnTopAndroidDatabindingEnabledJavaLangObjectNull) {

                    account.clickOnTop();
                }
                break;
            }
            case 2: {
                // account.clickOnBottom()
                boolean accountClickOnBottomAndroidDatabindingEnabledJavaLangObjectNull = false;

                accountClickOnBottomAndroidDatabindingEnabledJavaLangObjectNull = (account) != (null);
                if (accountClickOnBottomAndroidDatabindingEnabledJavaLangObjectNull) {

                    account.clickOnBottom();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
