/*
 * Holds the signed-in user's state in memory and as a Persistable keyed by email: session and Okta
 * tokens, session context, customer record and family card. Getters resolve each value by
 * preference, for example a locally set field before customer contact data, or the Okta token
 * before the session key when AppRemoteConfig enables Okta. Family numbers come first from the
 * profile card, cached in mIkeaFamilyNumber, and otherwise from a locally entered number.
 * resetAuthData clears the login state but keeps the local family number and the checkout keys.
 */
package com.selravik.kompis.base.user.model;

import android.text.TextUtils;

import com.auth0.android.result.Credentials;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.Persistable;

import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class User implements Persistable {

    private static final String GUEST = "guest";
    private String mEmailAddress;
    private String mName;
    private SessionContext mSessionContext;
    private String mSessionKey;
    private String mSessionKeyForCheckout;

    private String mAccessTokenKey;
    private String mAccessTokenKeyForCheckout;

    /**
     * Caches the first profile card ID. getProfileFamilyCard fills it lazily, and only
     * resetAuthData sets it back to "".
     */
    private String mIkeaFamilyNumber = "";
    /**
     * Number entered on the device. It is used only when the profile card yields none, and it
     * survives resetAuthData.
     */
    private String mLocalIkeaFamilyNumber = "";
    private FamilyCard mFamilyCard;

    private Customer mCustomer;
    private boolean mFamilyAccount;
    private String mFirstName;
    private String mLastName;
    private String mMobileNumber;
    private String refreshToken;

    //okta
    public Credentials mCredentials;
    public String mOktaUserId;
    public boolean isOktaUserExpired = true;
    private long expirationTime;

    /**
     * True only when the profile card gives an ID. A local number alone does not count, unlike in
     * isFamilyCardRegistered.
     */
    public boolean isFullFamilyMember() {
        return !TextUtils.isEmpty(getProfileFamilyCard());
    }

    public boolean isFamilyCardRegistered() {
        return !getIkeaFamilyNumber().isEmpty();
    }

    /**
     * The profile card ID wins and the local number is the fallback: a profile card "123" hides a
     * local "456", while an empty profile gives "456".
     */
    public String getIkeaFamilyNumber() {
        String profileFamilyCard = getProfileFamilyCard();
        return profileFamilyCard.isEmpty() ? mLocalIkeaFamilyNumber : profileFamilyCard;
    }

    /**
     * Fills the cache on first use while it is empty. Once set, a later setFamilyCard does not
     * replace it until resetAuthData empties it. Returns "" rather than null.
     */
    private String getProfileFamilyCard() {
        if (TextUtils.isEmpty(mIkeaFamilyNumber)) {
            mIkeaFamilyNumber = FamilyCard.hasFamilyCard(mFamilyCard) ? FamilyCard.getFirstFamilyCardId(mFamilyCard) : "";
        }
        return !TextUtils.isEmpty(mIkeaFamilyNumber) ? mIkeaFamilyNumber : "";
    }

    /**
     * Stores the number first and then tells UserService, so listeners see the new value when
     * notified.
     */
    public void setLocalIkeaFamilyNumber(String localIkeaFamilyNumber) {
        mLocalIkeaFamilyNumber = localIkeaFamilyNumber;
        UserService.getInstance().notifyLocalFamilyCardChanged();
    }

    public interface LocalFamilyCardChanged {
        void localCardAdded();
    }

    /**
     * With Okta enabled, uses the Okta user ID, or the email when that ID is empty. With Okta off,
     * uses the session context's user ID. Any empty result falls back to getEmail, so Okta off
     * with no session context returns the email.
     */
    public String getUserId() {
        String oktaId;
        if (AppRemoteConfig.getInstance().isOktaEnable()) {
            if (mOktaUserId == null || mOktaUserId.isEmpty()) oktaId = getEmail();
            else oktaId = mOktaUserId;
        } else oktaId = getSessionUserId();
        if (!TextUtils.isEmpty(oktaId)) return oktaId;
        return getEmail();
    }

    /**
     * Prefers the stored email. Only when it is empty does it read the session context email, and
     * it can return null when neither exists.
     */
    public String getEmail() {
        if (TextUtils.isEmpty(mEmailAddress) && (mSessionContext != null && mSessionContext.getEmailAddress() != null)) {
            return mSessionContext.getEmailAddress();
        }
        return mEmailAddress;
    }

    /**
     * An empty value is logged as an error but still stored, which makes getEmail fall back to the
     * session context.
     */
    public void setEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            Timber.e("The users email was set to an invalid value");
        }
        mEmailAddress = email;
    }

    public Credentials getCredentialsOkta() {
        return mCredentials;
    }

    public void setCredentialsOkta(Credentials credentials) {
        mCredentials = credentials;
    }

    /**
     * With Okta enabled, a non-empty access token wins over the session key. Otherwise, and always
     * with Okta off, the session key is returned, even if null.
     */
    public String getSessionKey() {
        String finalKey;
        if (AppRemoteConfig.getInstance().isOktaEnable()) {
            if (mAccessTokenKey == null || mAccessTokenKey.isEmpty()) {
                finalKey = mSessionKey;
            } else {
                finalKey = mAccessTokenKey;
            }
        } else {
            finalKey = mSessionKey;
        }
        return finalKey;
    }

    /**
     * Expects credentials to be set, and prefixes their access token with "Bearer ".
     */
    public String getOktaAccessToken() {
        return "Bearer " + mCredentials.getAccessToken();
    }

    public String getSessionUserId() {
        return mSessionContext != null ? mSessionContext.getUserId() : null;
    }

    /**
     * Falls back to the raw email field, not getEmail, when the session has no user name.
     */
    public String getUserName() {
        return mSessionContext != null && mSessionContext.getUserName() != null ? mSessionContext.getUserName() : mEmailAddress;
    }

    /**
     * A stored non-empty name wins. Otherwise it returns the contact list first name, or the user
     * name when the customer data is missing.
     */
    public String getFirstName() {
        if (TextUtils.isEmpty(mFirstName)) {
            return mCustomer != null && mCustomer.getCustomerDetail() != null && mCustomer.getCustomerDetail().getContactMethodList() != null
                    ? mCustomer.getCustomerDetail().getContactMethodList().getFirstName() : getUserName();
        }
        return mFirstName;
    }

    /**
     * Empty input is ignored, so a name can't be cleared here; values are stored trimmed.
     */
    public void setFirstName(String firstName) {
        if (!TextUtils.isEmpty(firstName)) {
            mFirstName = firstName.trim();
        }
    }

    /**
     * Same fallback order as getFirstName.
     */
    public String getLastName() {
        if (TextUtils.isEmpty(mLastName)) {
            return mCustomer != null && mCustomer.getCustomerDetail() != null && mCustomer.getCustomerDetail().getContactMethodList() != null
                    ? mCustomer.getCustomerDetail().getContactMethodList().getLastName() : getUserName();
        }
        return mLastName;
    }

    public void setLastName(String lastName) {
        if (!TextUtils.isEmpty(lastName)) {
            mLastName = lastName.trim();
        }
    }

    /**
     * A stored number wins. Otherwise it returns the first contact entry of type MOBILE with
     * non-empty data, or "" when none matches.
     */
    public String getMobileNumber() {
        if (!TextUtils.isEmpty(mMobileNumber)) {
            return mMobileNumber;
        }
        List<ContactMethod> contactMethodList = getContactMethodList();
        for (ContactMethod contactMethod : contactMethodList) {
            if (!TextUtils.isEmpty(contactMethod.getMethodData())) {
                if (contactMethod.isMobileNumber()) {
                    return contactMethod.getMethodData();
                }
            }
        }
        return "";
    }

    public void setMobileNumber(String mobileNumber) {
        if (!TextUtils.isEmpty(mobileNumber)) {
            mMobileNumber = mobileNumber.trim();
        }
    }

    /**
     * Either token counts, whatever the Okta setting; resetAuthData clears both.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(mSessionKey) || !TextUtils.isEmpty(mAccessTokenKey);
    }

    /**
     * Masks email, name and keys with "***" when set and "" when empty, but prints the family
     * number and session context as they are.
     */
    @Override
    public String toString() {
        return "User [mEmailAddress=" + (TextUtils.isEmpty(mEmailAddress) ? "" : "***") +
                ", mName=" + (TextUtils.isEmpty(mName) ? "" : "***") +
                ", mSessionContext=" + mSessionContext +
                ", mSessionKey=" + (TextUtils.isEmpty(mSessionKey) ? "" : "***") +
                ",mSessionKeyOkta=" + (TextUtils.isEmpty(mAccessTokenKey) ? "" : "***") +
                ", mIkeaFamilyNumber=" + mIkeaFamilyNumber +
                ", mFamilyCard=" + mFamilyCard +
                "]";
    }

    /**
     * Uses only the first ADDRESS entry, even if its postal code is empty; later address entries
     * are never read. getAddress and getCity work the same way.
     */
    public String getPostalCode() {
        List<ContactMethod> contactMethodList = getContactMethodList();
        for (ContactMethod contactMethod : contactMethodList) {
            if (contactMethod.isAddress()) {
                ContactAddress address = contactMethod.getAddress();
                return address.getPostalCode();
            }
        }
        return "";
    }

    public String getAddress() {
        List<ContactMethod> contactMethodList = getContactMethodList();
        for (ContactMethod contactMethod : contactMethodList) {
            if (contactMethod.isAddress()) {
                ContactAddress address = contactMethod.getAddress();
                return address.getFormattedAddress().getAddress();
            }
        }
        return "";
    }

    public String getCity() {
        List<ContactMethod> contactMethodList = getContactMethodList();
        for (ContactMethod contactMethod : contactMethodList) {
            if (contactMethod.isAddress()) {
                ContactAddress address = contactMethod.getAddress();
                return address.getCityName();
            }
        }
        return "";
    }

    /**
     * Returns an empty list when the customer, its detail, the contact list or its methods are
     * missing, so the mobile and address loops need no null checks.
     */
    private List<ContactMethod> getContactMethodList() {
        if (mCustomer != null && mCustomer.getCustomerDetail() != null) {
            CustomerDetail customerDetail = mCustomer.getCustomerDetail();
            if (customerDetail.getContactMethodList() != null && customerDetail.getContactMethodList().getContactMethod() != null) {
                return customerDetail.getContactMethodList().getContactMethod();
            } else {
                return Collections.emptyList();
            }
        } else {
            return Collections.emptyList();
        }
    }

    public Customer getCustomer() {
        return mCustomer;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public FamilyCard getFamilyCard() {
        return mFamilyCard;
    }

    public String getLocalIkeaFamilyNumber() {
        return mLocalIkeaFamilyNumber;
    }

    /**
     * Keys storage by the raw email field, not getEmail, and uses "guest" when it is null. An
     * empty email is kept as the key.
     */
    @Override
    public String getPersistableId() {
        return mEmailAddress != null ? mEmailAddress : GUEST;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public SessionContext getSessionContext() {
        return mSessionContext;
    }

    public String getSessionKeyForCheckout() {
        return mSessionKeyForCheckout;
    }

    public String getmAccessTokenKey() {
        return mAccessTokenKey;
    }

    public String getmAccessTokenKeyForCheckout() {
        return mAccessTokenKeyForCheckout;
    }

    public boolean isFamilyAccount() {
        return mFamilyAccount;
    }

    /**
     * Names become "" rather than null, so their getters fall back to contact data or the user
     * name. The checkout keys, mobile number and local family number are left as they are.
     */
    public void resetAuthData() {
        mEmailAddress = null;
        mName = null;
        mSessionContext = null;
        mSessionKey = null;
        mAccessTokenKey = null;
        refreshToken = null;
        mFamilyCard = null;
        mCustomer = null;
        // Emptying the cache lets getProfileFamilyCard read the next family card that is set.
        mIkeaFamilyNumber = "";
        mFamilyAccount = false;
        mFirstName = "";
        mLastName = "";
        //okta
        mCredentials = null;
        mOktaUserId = null;
        expirationTime = 0;
    }

    /**
     * Separate from resetAuthData, which keeps the local number.
     */
    public void resetLocalIkeaFamilyNumber() {
        mLocalIkeaFamilyNumber = "";
    }

    public void setCustomer(Customer customer) {
        mCustomer = customer;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setFamilyAccount(boolean familyAccount) {
        mFamilyAccount = familyAccount;
    }

    public void setFamilyCard(FamilyCard familyCard) {
        mFamilyCard = familyCard;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setSessionContext(SessionContext sessionContext) {
        mSessionContext = sessionContext;
    }

    public void setSessionKey(String sessionKey) {
        mSessionKey = sessionKey;
    }

    public void setSessionKeyForCheckout(String mSessionKeyForCheckout) {
        this.mSessionKeyForCheckout = mSessionKeyForCheckout;
    }

    public void setmAccessTokenKey(String value) {
        mAccessTokenKey = value;
    }

    public void setmAccessTokenKeyForCheckout(String value) {
        mAccessTokenKeyForCheckout = value;
    }
}
