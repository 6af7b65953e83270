package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Class which contains details about languages supported for specific country in configuration file
 *
 */
public class Language implements Serializable {

    @SerializedName("currency")
    private Currency mCurrency;

    @SerializedName("dateFormat")
    private String mDateFormat;

    /**
     * The JSON key "familyCardUrl" is stored as the full-site family card URL.
     * "mobileFamilyCardUrl" is a separate key.
     */
    @SerializedName("familyCardUrl")
    private String mFullSiteFamilyCardUrl;

    @SerializedName("fullsiteLoginUrl")
    private String mFullsiteLoginUrl;

    @SerializedName("lowerPriceLink")
    private String mLowerPriceUrl;

    @SerializedName("mobileFamilyCardUrl")
    private String mMobileFamilyCardUrl;

    @SerializedName("mobileLoginUrl")
    private String mMobileLoginUrl;

    @SerializedName("name")
    private String mName;

    @SerializedName("namePresentation")
    private String mNamePresentation;

    /**
     * The JSON key "logoXlarge" maps to this field.
     */
    @SerializedName("logoXlarge")
    private String mNewLargeLogoUrl;

    @SerializedName("recoverPassword")
    private String mPassRecoveryUri;

    @SerializedName("profileUrl")
    private String mProfileUrl;

    @SerializedName("urls")
    private Urls mUrls;

    @SerializedName("value")
    private String mValue;

    @SerializedName("share")
    protected Share mShare;

    @SerializedName("signUp")
    protected boolean mSignUp;

    @SerializedName("signUpFields")
    protected List<UserInputFields> mSignUpField;

    @Expose
    @SerializedName("signUpCheckBox")
    private boolean mIsSignUpCheckBox;

    @SerializedName("follow")
    protected List<Social> mSocialList;

    @Expose
    @SerializedName("signUpNWP")
    private boolean mIsSignUpNwpSupported;

    @Expose
    @SerializedName("signUpCheckBoxAll")
    private SignUpCheckBoxAll mSignUpCheckBoxAll;

    /**
     * Despite the key name "signUpCheckBoxUrl", this holds a list of SignUpCheckBox entries,
     * returned by getSignUpCheckBoxFields.
     */
    @Expose
    @SerializedName("signUpCheckBoxUrl")
    private List<SignUpCheckBox> mSignUpCheckBoxUrl;

    @SerializedName("perPiecePrice")
    private boolean mShowPerPiecePrice;

    @SerializedName("isRTL")
    private boolean mIsRTL;

    @SerializedName("disclaimerPIPBold")
    private boolean mDisclaimerPIPBold;

    /**
     * The key must keep this exact spelling to match the configuration JSON.
     */
    @SerializedName("showFoodComparisionPrice")
    private boolean mShowFoodComparisionPrice;

    /**
     * "G" stays when the JSON lacks "calendar", since Gson keeps initializers set by the
     * no-argument constructor. An explicit JSON null replaces it with null.
     */
    @SerializedName("calendar")
    private String mCalendar = "G";

    @SerializedName("visualSearchLocale")
    private String mVisualSearchLocale;

    /**
     * visual search locale to send call visual search config.
     *
     * @return the visual search locale, or an empty string if not set
     */
    public String getVisualSearchLocale() {
        return JavaUtil.safeValue(mVisualSearchLocale, "");
    }

    /**
     * @return the mIsRTL
     */
    public boolean isRTL() {
        return mIsRTL;
    }

    /**
     * @return the mDisclaimerPIPBold
     */
    public boolean isDisclaimerPIPBold() {
        return mDisclaimerPIPBold;
    }

    /**
     * @return the mShowPerPiecePrice
     */
    public boolean isShowPerPiecePrice() {
        return mShowPerPiecePrice;
    }

    /**
     * @return the mSignUpCheckBox
     */
    public boolean isSignUpCheckBox() {
        return mIsSignUpCheckBox;
    }

    /**
     * Gets the list of sign up input fields.
     *
     * @return List<UserInputFields>
     */
    public List<UserInputFields> getSignUpFields() {
        // Returned directly, not copied. It is null when "signUpFields" is absent.
        return mSignUpField;
    }

    /**
     * Gets the list of sign up check boxes.
     *
     * @return List<SignUpCheckBox>
     */
    public List<SignUpCheckBox> getSignUpCheckBoxFields() {
        return mSignUpCheckBoxUrl;
    }

    /**
     * Gets the list of social entries.
     *
     * @return List<Social>
     */
    public List<Social> getSocialList() {
        return mSocialList;
    }

    /**
     * This methods returns information as to whether sign up is supported
     *
     * @return - Flag which denotes if sign up is supported for the application
     */

    public boolean isSignUpIrwSupported() {
        // Reads the "signUp" key.
        return mSignUp;
    }

    /**
     * This methods returns information as to whether sign up NWP is supported
     *
     * @return - Flag which denotes if sign up NWP is supported for the application
     */

    public boolean isSignUpNwpSupported() {
        return mIsSignUpNwpSupported;
    }

    /**
     * Gets SignUpCheckboxall.
     *
     * @return the SignUpCheckBoxAll
     */
    public SignUpCheckBoxAll getSignUpCheckBoxAll() {
        return mSignUpCheckBoxAll;
    }

    /**
     * @return the showFoodComparisionPrice
     */
    public boolean isShowFoodComparisionPrice() {
        return mShowFoodComparisionPrice;
    }

    @Override
    public String toString() {
        // Prints only the name, URLs and value. Other fields are left out.
        return "Language [mName=" + mName + ", mUrls=" + mUrls + ", mValue=" + mValue + "]";
    }

    public String getCalendar() {
        return mCalendar;
    }

    public Currency getCurrency() {
        return mCurrency;
    }

    public String getDateFormat() {
        return mDateFormat;
    }

    public String getFullSiteFamilyCardUrl() {
        return mFullSiteFamilyCardUrl;
    }

    public String getFullsiteLoginUrl() {
        return mFullsiteLoginUrl;
    }

    public String getLowerPriceUrl() {
        return mLowerPriceUrl;
    }

    public String getMobileFamilyCardUrl() {
        return mMobileFamilyCardUrl;
    }

    public String getMobileLoginUrl() {
        return mMobileLoginUrl;
    }

    public String getName() {
        return mName;
    }

    public String getNamePresentation() {
        return mNamePresentation;
    }

    public String getNewLargeLogoUrl() {
        return mNewLargeLogoUrl;
    }

    public String getPassRecoveryUri() {
        return mPassRecoveryUri;
    }

    public String getProfileUrl() {
        return mProfileUrl;
    }

    public Share getShare() {
        return mShare;
    }

    public Urls getUrls() {
        return mUrls;
    }

    public String getValue() {
        return mValue;
    }

}
