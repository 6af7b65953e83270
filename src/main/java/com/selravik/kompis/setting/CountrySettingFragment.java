/*
 * Shows the account settings screen: rows for store, country, region and language, plus logout and
 * account deletion rows that appear only for a logged-in user. onCreateView and initView find the
 * rows and wire them to one click listener; onResume calls updateView to fill and show or hide
 * them from AppConfigManager and UserService. Store, country and region rows open a picker
 * activity. The language row opens an in-place picker that saves the choice and recreates the
 * activity. Logout may first show a popup while the shopping list is still syncing, and that popup
 * is restored after a configuration change.
 */
package com.selravik.kompis.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selravik.inter.ma.com.R;
import com.selravik.kompis.AccountActivity;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.bloomreach.BloomConfig;
import com.selravik.kompis.base.config.ConfigManager;
import com.selravik.kompis.base.config.model.Language;
import com.selravik.kompis.base.config.model.Region;
import com.selravik.kompis.base.fragments.ContentFragment;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.okta.OktaUtil;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.ConnectionUIUtil;
import com.selravik.kompis.base.util.ConnectivityUtil;
import com.selravik.kompis.base.util.CustomPicker;
import com.selravik.kompis.base.util.CustomPopUp;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingListSyncService;
import com.selravik.kompis.storepicker.StorePickerActivity;
import com.selravik.kompis.user.AccountDeletionFragment;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

public class CountrySettingFragment extends ContentFragment {

    private View mLogoutView;

    /**
     * Click handler shared by every row; it dispatches on the clicked view's id.
     */
    private final View.OnClickListener mOnClickListener = v -> {
        switch (v.getId()) {
            case R.id.store_layout:
                startPickerActivity(ApiHelper.StorePickerActivityApi.PickerState.STORE);
                break;
            case R.id.country_layout:
                startPickerActivity(ApiHelper.StorePickerActivityApi.PickerState.COUNTRY);
                break;
            case R.id.region_layout:
                startPickerActivity(ApiHelper.StorePickerActivityApi.PickerState.REGION);
                break;
            case R.id.language_layout:
                showLanguagePicker(-1);
                break;
            case R.id.account_deletion_layout:
                updateContentFragment(new AccountDeletionFragment(), true);
                break;
            case R.id.logout_layout:
                // The cart is reset and the user is reset before doLogout decides whether to log
                // out now or wait for the shopping list sync. So even if the user later dismisses
                // the sync popup, the cart and user have already been cleared.
                ShoppingCartManager.getInstance().reset();
                // The browser sign-out runs only when login is enabled, the user is still logged
                // in and the remote flag is on. It must come before resetUser, because after that
                // the logged-in check would no longer hold.
                if (AppConfigManager.getInstance().isLoginEnabled() && UserService.getInstance().getUser().isLoggedIn() &&
                        AppRemoteConfig.getInstance().isOktaEnable()) {
                    OktaUtil.INSTANCE.logoutWithOktaSDkBrowser(requireActivity(),
                            getString(com.selravik.vision.R.string.com_auth0_scheme));
                }
                UserService.getInstance().resetUser();
                doLogout();
                break;
        }
    };
    private AccountActivity mActivity;
    private TextView mStoreName;
    private TextView mStoreTitle;
    private TextView mCountryName;
    private TextView mCountryTitle;
    private TextView mRegionName;
    private TextView mRegionTitle;
    private TextView mLanguageName;
    private TextView mLanguageTitle;
    private View mLanguageView;
    private View mRegionView;
    private View mStoreView;

    private CustomPopUp mLogoutPopup;
    private View mAccountDeletionView;

    /**
     * Replaces whatever is in the host activity's content container, tagged by the new fragment's
     * simple class name. With addToBackStack true, Back returns to this screen.
     */
    private void updateContentFragment(Fragment contentFragment, boolean addToBackStack) {
        Timber.d("updateContentFragment: %s", contentFragment);

        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(com.exponea.sdk.R.id.content, contentFragment, contentFragment.getClass().getSimpleName());
        if (addToBackStack) {
            ft.addToBackStack(contentFragment.getClass().getSimpleName());
        }
        ft.commit();
    }

    private static final String LOGOUT_POPUP = "LOGOUT_POPUP";

    /**
     * Starts the picker from the host activity, not from the fragment. The result with request
     * code 3000 is therefore delivered to the activity's onActivityResult, not to this fragment's.
     */
    private void startPickerActivity(ApiHelper.StorePickerActivityApi.PickerState state) {
        getActivity().startActivityForResult(StorePickerActivity.getStorePickerIntent(getActivity(), state, false),
                3000);
    }

    /**
     * Returns false for every back press.
     */
    @Override
    public boolean goBack() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setting_fragment_lbm_layout, container, false);
        mLogoutView = view.findViewById(R.id.logout_layout);
        // The logout listener is set here and all other rows are wired in initView. Both must run
        // before onResume, since updateView uses the fields that initView fills.
        mLogoutView.setOnClickListener(mOnClickListener);

        initView(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails unless the host is an AccountActivity; the rethrown exception names the
        // required type. mActivity is used by updateView and logout, so both need the fragment to
        // be attached.
        try {
            mActivity = (AccountActivity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must be a " + AccountActivity.class.getName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The logout popup is shown again only if it was open when state was saved and the sync is
        // still not completed. If the sync finished meanwhile, no popup appears and the user stays
        // on the screen.
        if (savedInstanceState != null &&
                savedInstanceState.getBoolean(LOGOUT_POPUP, false) &&
                !ShoppingListSyncService.getInstance().isSyncCompleted()) {
            showLogOutDialog();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The flag is written only while the popup is showing, so a missing key reads as false on
        // restore.
        if (mLogoutPopup != null && mLogoutPopup.isShowing()) {
            outState.putBoolean(LOGOUT_POPUP, mLogoutPopup.isShowing());
        }
    }

    @Override
    protected CharSequence getTitle() {
        return getActivity().getResources().getString(com.selravik.vision.R.string.settings);
    }

    /**
     * Called from onResume and after logout, so the rows match the current config and login state
     * each time the screen returns to view.
     */
    private void updateView() {
        if (AppConfigManager.getInstance().getKillSwitchConfig().isShowStoreInfo()) {
            mStoreView.setVisibility(View.VISIBLE);
            StoreRef favStore = AppConfigManager.getInstance().getFavStore();
            String storeName = "";
            // Without a favourite store, an empty name is passed on for formatting.
            if (favStore != null)
                storeName = favStore.getStoreName();
            mStoreName.setText(UiUtil2.getStoreNameWithIkeaAppended(mActivity, storeName));
            mStoreTitle.setText(getString(com.selravik.vision.R.string.store));
        } else {
            mStoreView.setVisibility(View.GONE);
        }
        mCountryName.setText(AppConfigManager.getInstance().getCountryName());
        mCountryTitle.setText(getString(com.selravik.vision.R.string.country));

        // The region row shows only when at least two regions are enabled, not just listed.
        if (isCountryHasMultipleEnableRegion()) {
            mRegionView.setVisibility(View.VISIBLE);
            mRegionName.setText(AppConfigManager.getInstance().getRegionName());
            mRegionTitle.setText(getString(com.selravik.vision.R.string.region));
        } else {
            mRegionView.setVisibility(View.GONE);
        }

        List<Language> languages = AppConfigManager.getInstance().getLanguages();
        // A null list or a single language hides the row, since there is nothing to choose.
        if (languages != null && languages.size() > 1) {
            mLanguageView.setVisibility(View.VISIBLE);
            mLanguageName.setText(AppConfigManager.getInstance().getLanguageName());
            mLanguageTitle.setText(getString(com.selravik.vision.R.string.language));
        } else {
            mLanguageView.setVisibility(View.GONE);
        }

        TextView tvLogout = mLogoutView.findViewById(coil.gif.R.id.title);
        tvLogout.setText(com.selravik.vision.R.string.logout);
        // The logout and account deletion rows share the same visibility rule: visible only while
        // the user is logged in.
        mLogoutView.setVisibility(UserService.getInstance().getUser().isLoggedIn() ? View.VISIBLE : View.GONE);

        TextView tvAccountDeletion = mAccountDeletionView.findViewById(coil.gif.R.id.title);
        tvAccountDeletion.setText(com.selravik.vision.R.string.account_delete);
        mAccountDeletionView.setVisibility(UserService.getInstance().getUser().isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    /**
     * check if country has multiple enable regions
     *
     * @return true if more than one region of the country is enabled
     */
    private boolean isCountryHasMultipleEnableRegion() {
        // Example: three regions with only one enabled gives a count of 1 and returns false; two
        // enabled return true. Lists of size 0 or 1 skip the loop.
        List<Region> regionList = AppConfigManager.getInstance().getRegions();
        if (regionList != null && regionList.size() > 1) {
            int enableRegionCount = 0;
            for (int i = 0; i < regionList.size(); i++) {
                if (regionList.get(i).isEnabled())
                    enableRegionCount += 1;
            }
            if (enableRegionCount > 1)
                return true;
        }
        return false;
    }

    /**
     * The settings view is reported only when the screen is resumed through a back press.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateView();
        if (UsageTracker.i().isBackPressed()) {
            UsageTracker.i().viewSettings();
        }
    }

    private void initView(View view) {
        mStoreView = view.findViewById(R.id.store_layout);
        View countryView = view.findViewById(R.id.country_layout);
        // The country row is still wired below even when hidden, so its name and title fields are
        // always set.
        if (ConfigManager.getInstance().hideCountrySelection())
            countryView.setVisibility(View.GONE);
        mLanguageView = view.findViewById(R.id.language_layout);
        mAccountDeletionView = view.findViewById(R.id.account_deletion_layout);
        mAccountDeletionView.setOnClickListener(mOnClickListener);
        mRegionView = view.findViewById(R.id.region_layout);
        mStoreView.setOnClickListener(mOnClickListener);
        countryView.setOnClickListener(mOnClickListener);
        mLanguageView.setOnClickListener(mOnClickListener);
        mRegionView.setOnClickListener(mOnClickListener);

        mStoreName = (TextView) mStoreView.findViewById(com.selravik.vision.R.id.name);
        mStoreTitle = (TextView) mStoreView.findViewById(coil.gif.R.id.title);
        mCountryName = (TextView) countryView.findViewById(com.selravik.vision.R.id.name);
        mCountryTitle = (TextView) countryView.findViewById(coil.gif.R.id.title);
        mRegionName = (TextView) mRegionView.findViewById(com.selravik.vision.R.id.name);
        mRegionTitle = (TextView) mRegionView.findViewById(coil.gif.R.id.title);
        mLanguageName = (TextView) mLanguageView.findViewById(com.selravik.vision.R.id.name);
        mLanguageTitle = (TextView) mLanguageView.findViewById(coil.gif.R.id.title);
    }

    private void doLogout() {
        // If the shopping list sync is not completed, the user is told to wait and can choose to
        // log out anyway. Otherwise logout happens at once.
        if (!ShoppingListSyncService.getInstance().isSyncCompleted()) {
            showLogOutDialog();
        } else {
            logout();
        }
    }

    /**
     * Logs out through the host activity, asks the cart for a guest cookie, refreshes the rows and
     * anonymizes the analytics customer, then leaves the screen with a back press.
     */
    private void logout() {
        mActivity.logout();
        if (ShoppingCartManager.getInstance() != null) ShoppingCartManager.getInstance().getGuestCookie();
        updateView();
        BloomConfig.INSTANCE.anonymizeCustomer();
        mActivity.onBackPressed();
    }

    private void showLogOutDialog() {
        mLogoutPopup = new CustomPopUp.CustomPopUpBuilder(getActivity(), getString(com.selravik.vision.R.string.wait),
                getString(com.selravik.vision.R.string.we_are_currently_synching_your_shopping_list))
                .setSecondaryButtonText(getString(com.selravik.vision.R.string.logout))
                .setListener(new CustomPopUp.CustomPopupClickListenerAdapter() {
                    // The secondary button logs out without waiting for the sync.
                    @Override
                    public void onSecondaryBtnClick() {
                        logout();
                    }

                    // The primary button does not log out. It starts the sync only when the
                    // fragment is still attached and no sync is already running, so taps while a
                    // sync is running start nothing new.
                    @Override
                    public void onPrimaryBtnClick() {
                        if (getActivity() != null && !ShoppingListSyncService.getInstance().isSLSyncInProcess()) {
                            ShoppingListSyncService.getInstance().startProcessingIfRequired();
                        }
                    }
                }).build();
        mLogoutPopup.show();
    }

    /**
     * Callers pass -1. The loop replaces it with the index whose language value equals the saved
     * code. Example: languages en and sv with saved code "sv" gives current = 1. If several
     * entries match, the last one wins.
     */
    private void showLanguagePicker(int current) {
        final List<Language> languages = AppConfigManager.getInstance().getCountry().getLanguages().getLanguage();

        String language = AppConfigManager.getInstance().getLanguageCode();
        // Display names are taken in list order, so the picker position equals the index into
        // languages.
        String[] countryListItems = new String[languages.size()];
        for (int i = 0; i < languages.size(); i++) {
            countryListItems[i] = languages.get(i).getName();
            if (language != null && !language.isEmpty()) {
                if (language.equals(languages.get(i).getValue())) {
                    current = i;
                }
            }
        }

        if (current == -1)
            current = 0; // no match for the current language: preselect the first entry

        CustomPicker customPicker = new CustomPicker(getActivity(), CustomPicker.PickerModeEnum.NORMAL, new CustomPicker.SelectionListener() {
            @Override
            public void onSelection(int selected) {
                // When offline, the choice is dropped with a network toast and nothing is saved.
                if (!ConnectivityUtil.isConnectionAvailable(getActivity())) {
                    ConnectionUIUtil.showNetworkToast(getActivity(), true);
                } else {
                    // The selected index maps back to the same list the names were built from,
                    // which gives the code, name and date format.
                    String mSelectedLanguageCode = languages.get(selected).getValue();
                    String mSelectedLanguageName = languages.get(selected).getName();
                    String mDateFormat = languages.get(selected).getDateFormat();

                    applyChangeLocale(mSelectedLanguageCode, mSelectedLanguageName, mDateFormat);


                }
            }

            @Override
            public void onCancel() {
            }
        });
        customPicker.setDisplayValue(countryListItems);
        customPicker.setTitle(getResources().getString(com.selravik.vision.R.string.select_local_language));
        customPicker.setSubtitle(getResources().getString(com.selravik.vision.R.string.select_local_langauge_info));
        customPicker.showPicker(current);


    }

    /**
     * Records the change, then persists the language and refreshes remote config and customer
     * identity. Finally it recreates the activity so the new locale is loaded.
     */
    private void applyChangeLocale(String mSelectedLanguageCode, String mSelectedLanguageName, String mDateFormat) {
        Timber.d("applyChangeLocale");
        UsageTracker.i().languageChanged();
        try {
            AppConfigManager.getInstance().updateSelectedLanguage(mSelectedLanguageName, mSelectedLanguageCode, mDateFormat);
            AppRemoteConfig.getInstance().fetchAndActivate();
            BloomConfig.INSTANCE.identifyCustomers();
            // Recreation is skipped if the fragment has been detached in the meantime.
            if (getActivity() != null) {
                getActivity().recreate();
            }
        } catch (IOException e) {
            Timber.e(e, "Persisting new locale failed in AppConfigManager");
        }
    }
}
