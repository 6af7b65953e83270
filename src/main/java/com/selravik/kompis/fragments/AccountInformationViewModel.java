package com.selravik.kompis.fragments;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.vision.R;

/**
 * Holds the state of an account tile and turns it into bindable images, texts, alert visibility
 * and click routing. Five flags decide everything. updateTile replaces all five together, and
 * notifyChange makes bound views read every getter again. Clicks are sent to the listener given at
 * construction, which may be null. The family-light flag takes priority over the kill switch in
 * the title, subtitle, alert and top-click logic. The header image, info image and info text check
 * the family-market flag first and never read the light flag.
 */
public final class AccountInformationViewModel extends BaseObservable {

    /**
     * String resource used wherever a text slot should show nothing.
     */
    private static final int NO_TEXT = R.string.empty_text;

    private boolean mIsLoggedIn;
    private boolean mIsFamilyMarket;
    private boolean mIsFamilyLightMarket;
    private boolean mHasFamilyCard;
    private boolean mIsKillSwitchedOff;

    private final AccountInformationClickListener mAccountInformationClickListener;

    /**
     * A null listener is allowed: both click methods check for it before calling it.
     */
    AccountInformationViewModel(final AccountInformationClickListener accountInformationClickListener) {
        this.mAccountInformationClickListener = accountInformationClickListener;
    }

    /**
     * This is used to update Tile field.
     * @param isLoggedIn is user logged in
     * @param isFamilyMarket is This a family market
     * @param isFamilyLightMarket is light version of family market
     * @param hasFamilyCard does user have existing family card
     * @param isKillSwitchedOff is login disabled
     */
    void updateTile(final boolean isLoggedIn, final boolean isFamilyMarket, final boolean isFamilyLightMarket,
                    final boolean hasFamilyCard, final boolean isKillSwitchedOff) {
        this.mIsLoggedIn = isLoggedIn;
        this.mIsFamilyMarket = isFamilyMarket;
        this.mIsFamilyLightMarket = isFamilyLightMarket;
        this.mHasFamilyCard = hasFamilyCard;
        this.mIsKillSwitchedOff = isKillSwitchedOff;
        // A single notifyChange refreshes every bound property, because each getter depends on
        // more than one flag.
        notifyChange();
    }

    /**
     * Get header image used for tile
     * @return the drawable
     */
    @Bindable
    public int getHeaderImage(){
        if(mIsFamilyMarket){
            // Only the language code "en" gets the plain family image. An empty, null or any other
            // code gets the _ar variant.
            if(!TextUtils.isEmpty(AppConfigManager.getInstance().getLanguageCode())
                    && AppConfigManager.getInstance().getLanguageCode()
                    .equals("en")) {
                return com.peldavex.store.R.drawable.img_account_status_family;
            }else{
                return com.peldavex.store.R.drawable.img_account_status_family_ar;
            }

        } else{
            return com.peldavex.store.R.drawable.img_account_status_none_family;
        }
    }

    /**
     * On Tile click listener
     */
    public void clickOnTop() {
        if (mAccountInformationClickListener == null) {
            // ignore clicks on tile if no listener was supplied on construction
            return;
        }

        // Top-click routing. Light markets always open the family card. When logged in or when the
        // kill switch is on, a family market opens the family card. A non-family market opens the
        // shopping list only without the kill switch, so a kill-switched non-family tile ignores
        // the click. Everything else opens login.
        if(mIsFamilyLightMarket){
            mAccountInformationClickListener.goToFamilyCard();
        } else if (mIsKillSwitchedOff || mIsLoggedIn) {
            if (mIsFamilyMarket) {
                mAccountInformationClickListener.goToFamilyCard();
            } else {
                if (!mIsKillSwitchedOff) {
                    mAccountInformationClickListener.goToShoppingList();
                }
            }
        } else {
            mAccountInformationClickListener.goToLogin();
        }
    }

    /**
     * On Bottom of Tile Click listener
     */
    public void clickOnBottom() {
        // When the tile is divided (logged out, family market, no kill switch, not light), the
        // bottom opens the family card while the top opens login. Otherwise the bottom acts
        // exactly like the top.
        if (isTileActionDivided()) {
            if (mAccountInformationClickListener != null && !mIsKillSwitchedOff) {
                mAccountInformationClickListener.goToFamilyCard();
            }
        } else {
            this.clickOnTop();
        }
    }

    /**
     * Get Drawable for bottom icon
     * @return drawable
     */
    @Bindable
    public int getInfoImage() {
        // For a family market the icon depends on whether the user already has a card. Outside it,
        // the kill switch wins over login state.
        if (mIsFamilyMarket) {
            return mHasFamilyCard ? com.selravik.inter.ma.com.R.drawable.il_family_card
                    : com.selravik.inter.ma.com.R.drawable.il_family_card_add;
        } else if (mIsKillSwitchedOff) {
            return com.selravik.inter.ma.com.R.drawable.il_user_ikea_sad ;
        } else {
            return mIsLoggedIn ? com.selravik.inter.ma.com.R.drawable.ic_shopping_list_thin_64
                    : com.selravik.inter.ma.com.R.drawable.il_user_ikea;
        }
    }

    /**
     * Get text for tile
     * @return the text
     */
    @Bindable
    public int getInfoText() {
        if (mIsFamilyMarket) {
            return mHasFamilyCard ? R.string.welcome_family_show_card : R.string.welcome_family_add_card;
        } else if (mIsKillSwitchedOff) {
            return NO_TEXT;
        } else {
            // Outside family markets with login working, only logged-in users see the
            // shopping-list text, and logged-out users see blank text.
            return mIsLoggedIn ? R.string.welcome_family_shoppinglist : NO_TEXT;
        }
    }
    /**
     * Get sub title for tile
     * @return the text
     */
    @Bindable
    public int getSubTitle(){
        if(mIsFamilyLightMarket){
            return R.string.welcome_family_your_enjoy_benefits;
        }
        if (mIsKillSwitchedOff) {
            return R.string.welcome_login_impossible;

        }
        if (mIsFamilyMarket) {
            // A family market shows the "your benefits" text only when the user is both logged in
            // and has a card. Having just one of the two shows the general benefits text.
            return mIsLoggedIn && mHasFamilyCard ? R.string.welcome_family_your_enjoy_benefits : R.string.welcome_family_enjoy_benefits;
        } else {
            return mIsLoggedIn ?R.string.welcome_family_list_logged_in : R.string.welcome_family_list_logged_out ;
        }
    }

    /**
     * Get tile title
     * @return the text
     */
    @Bindable
    public int getTitle() {
        if(mIsFamilyLightMarket){
            return mHasFamilyCard ? R.string.welcome : R.string.join_now;
        }
        if (mIsKillSwitchedOff) {
            return NO_TEXT;
        }
        if (mIsLoggedIn) {
            // Example: a logged-in user in a family market without a card sees join_now. A
            // logged-in user outside family markets sees the logged-in welcome whether or not they
            // have a card.
            return mHasFamilyCard || !mIsFamilyMarket ? R.string.welcome_family_logged_in : R.string.join_now;
        } else {
            return R.string.welcome_family_logged_out;
        }
    }


    /**
     *Get if Alert is visible
     * @return boolean
     */
    @Bindable
    public boolean isAlertVisible() {
        // The alert appears only when the kill switch is on outside light markets, because light
        // markets show benefit texts instead.
        return mIsKillSwitchedOff && !mIsFamilyLightMarket;
    }

    /**
     * Check clickaction
     * @return boolean
     */
    @Bindable
    public boolean isTileActionDivided() {
        return !mIsLoggedIn && mIsFamilyMarket && !mIsKillSwitchedOff && !mIsFamilyLightMarket;
    }

    /**
     * Callbacks the tile uses to navigate. Which one fires follows from the flags, as traced in
     * clickOnTop and clickOnBottom.
     */
    interface AccountInformationClickListener {

        void goToShoppingList();

        void goToFamilyCard();

        void goToLogin();
    }
}
