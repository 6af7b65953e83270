/*
 * Shows one store's details in a bottom sheet and turns taps there into calls, emails, navigation,
 * in-store map views or PDF downloads. The current store comes from the fragment arguments or
 * saved state, then from map marker selections, favorite presses and onStoreUpdated; each of these
 * ends in showDetails, which fills StoreDetailsLayout. Registered StoreDetailsListeners are told
 * about home, favorite-location and favorite-change actions. Remote config decides between two
 * layouts: a draggable, collapsible sheet with home and favorite buttons, or a fixed, expanded
 * sheet without them. Location updates are cached only to feed navigation.
 */
package com.selravik.kompis.storepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.location.LocationListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.base.model.stores.StoreContactMethod;
import com.selravik.kompis.base.model.stores.StoreLocation;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.IkeaDownloadManager;
import com.selravik.kompis.base.util.PermissionUtil;
import com.selravik.kompis.base.util.UiUtil2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import timber.log.Timber;

public class StoreDetailsFragment extends BaseFragment implements
        StoreDetailsLayout.StoreDetailsLayoutListener, LocationListener, MapListener {

    /**
     * Request code for the storage permission asked in downloadPdf; onRequestPermissionsResult
     * acts only on this code.
     */
    private static final int PERMISSION_REQUEST_CODE = 1153;
    /**
     * Saved-state keys for the index and open flag; the store keys further down are plain literals
     * shared by the arguments and the saved state.
     */
    private static final String KEY_CURRENT_STORE_INDEX = "KEY_CURRENT_STORE_INDEX";
    private static final String KEY_STORE_DETAIL_OPEN = "KEY_STORE_DETAIL_OPEN";

    /**
     * Set in onAttach, so the host context must be an Activity or the cast there throws
     * ClassCastException.
     */
    private Activity mActivity;
    /**
     * An ArrayList, so adding the same listener twice makes it get each callback twice.
     */
    private final List<StoreDetailsListener> mListeners = new ArrayList<>();

    /**
     * Last location from onLocationChanged; null until the first update, and passed as is to
     * navigation.
     */
    private Location mCurrentLocation;
    private StoreLocation mCurrentStoreLocation;
    private boolean mIsInfoViewOpen = false;
    private View mFavButton = null;
    private Animation mFadeOutAnimation = null;
    private Animation mFadeInAnimation = null;
    private int mCurrentStoreIndex;
    private StoreDetailsLayout mStoreDetailsLayout;
    private StoreRef mFavStore;
    private StoreRef mSelectedStore;
    /**
     * Holds the PDF URL across a permission request so the result callback can start the download.
     */
    private String mDownloadPfdUrl;
    /**
     * When true, the favorite state is not passed to the layout even for the favorite store.
     */
    private boolean mShowSelectStoreForAllStores;

    interface StoreDetailsListener {
        void onCurrentLocationPressed();
        void onFavoriteStoreLocationPressed();
        void onFavStoreChanged(StoreRef store);
    }

    public static StoreDetailsFragment newInstance(Bundle args) {
        StoreDetailsFragment fragment = new StoreDetailsFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mActivity = (Activity) context;
    }

    /**
     * Matches the type case-insensitively, so "phone" and "PHONE" both dial; any other type does
     * nothing, and a null type throws on equalsIgnoreCase. Fax numbers go through the call handler
     * too.
     */
    private void provideStoreContact(StoreContactMethod storeContactMethod) {
        if (storeContactMethod.getStoreContactMethodType().equalsIgnoreCase("PHONE")) {
            UiUtil2.handleCall(storeContactMethod.getPhoneNo(), mActivity);
        } else if (storeContactMethod.getStoreContactMethodType().equalsIgnoreCase("EMAIL")) {
            UiUtil2.handleEmail(storeContactMethod.getEmail(), mActivity);
        } else if (storeContactMethod.getStoreContactMethodType().equalsIgnoreCase("FAX")) {
            UiUtil2.handleCall(storeContactMethod.getFax(), mActivity);
        }
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The phone views must carry a StoreContactMethod as their tag, otherwise the cast
            // throws ClassCastException.
            switch (view.getId()) {
                case R.id.navigation:
                    UiUtil2.showNavigation(mActivity, mCurrentLocation, mCurrentStoreLocation);
                    break;

                case R.id.phone_icon:
                case R.id.contactPhone:
                    final Object tag = view.getTag();
                    StoreContactMethod storeContactMethod = (StoreContactMethod) tag;
                    provideStoreContact(storeContactMethod);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The animations are built here, before onCreateView sets mFavButton, but they start only
        // from onFavoriteMarkerVisibilityChange, so their end callbacks see the button.
        mFadeInAnimation = AnimationUtils.loadAnimation(this.mActivity, android.R.anim.fade_in);
        mFadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A finished fade-in leaves the button visible only in the non-map layout.
                if (!AppRemoteConfig.getInstance().shouldShowMapView()) {
                    mFavButton.setVisibility(View.VISIBLE);
                } else {
                    mFavButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mFadeOutAnimation = AnimationUtils.loadAnimation(this.mActivity, android.R.anim.fade_out);
        mFadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After a fade-out the button is removed from layout so that it no longer takes
                // taps.
                mFavButton.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(KEY_CURRENT_STORE_INDEX)) {
                mCurrentStoreIndex = savedInstanceState.getInt(KEY_CURRENT_STORE_INDEX);
            }

            if (savedInstanceState.containsKey(KEY_STORE_DETAIL_OPEN)) {
                mIsInfoViewOpen = savedInstanceState.getBoolean(KEY_STORE_DETAIL_OPEN);
            }

            Timber.d("onCreate mCurrentStoreIndex: %d, isInfoViewOpen: %b",
                    mCurrentStoreIndex, mIsInfoViewOpen);
        }
        // Saved state wins over arguments because onSaveInstanceState writes the same store keys
        // with the stores chosen since creation.
        if (savedInstanceState != null) {
            initializeStoreData(savedInstanceState);
        } else {
            initializeStoreData(getArguments());
        }
    }

    /**
     * Keys that are absent leave the store fields as they were; the auto-select flag falls back to
     * false.
     */
    private void initializeStoreData(Bundle data) {
        if (data == null) {
            return;
        }

        if (data.containsKey("FAV_STORE_DATA")) {
            mFavStore = (StoreRef) data.getSerializable("FAV_STORE_DATA");
        }

        if (data.containsKey("SELECTED_STORE_DATA")) {
            mSelectedStore = (StoreRef) data.getSerializable("SELECTED_STORE_DATA");
        }

        mShowSelectStoreForAllStores =
                data.getBoolean("extra_picker_auto_select_nearest_store", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.store_detail_layout, container, false);

        View homeView = v.findViewById(R.id.home_button);

        // Home button: with fine location granted every listener is told to center on the user;
        // without it a permission dialog is shown instead.
        if (!AppRemoteConfig.getInstance().shouldShowMapView()) {
            homeView.setVisibility(View.VISIBLE);
            homeView.setOnClickListener(view -> {
                final FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                boolean hasFineLocation =
                        PermissionUtil.checkGrantedPermission(
                                activity, Manifest.permission.ACCESS_FINE_LOCATION);
                if (hasFineLocation) {
                    for (StoreDetailsListener listener : mListeners) {
                        listener.onCurrentLocationPressed();
                    }
                } else {
                    PermissionUtil.showIkeaLocationPermissionDialog(activity, true, 345);
                }
            });
        } else {
            homeView.setVisibility(View.GONE);
        }


        mFavButton = v.findViewById(R.id.fav_button);
        if (!AppRemoteConfig.getInstance().shouldShowMapView()) {
            mFavButton.setVisibility(View.VISIBLE);
            mFavButton.setOnClickListener(view -> {
                for (StoreDetailsListener listener : mListeners) {
                    listener.onFavoriteStoreLocationPressed();
                }
            });
        } else {
            mFavButton.setVisibility(View.GONE);
        }

        mStoreDetailsLayout = v.findViewById(R.id.store_detail_holder);
        final View bottomSheet = v.findViewById(R.id.bottom_sheet);
        final BottomSheetBehavior<View> bottomSheetBehavior =
                BottomSheetBehavior.from(bottomSheet);
        // Not hideable in either mode, so the sheet can never be swiped fully away.
        bottomSheetBehavior.setHideable(false);
        // Non-map mode: a peeking, draggable sheet whose expanded height is fixed to two thirds of
        // the screen; map mode keeps it expanded and fixed.
        if (!AppRemoteConfig.getInstance().shouldShowMapView()) {
            int peekHeight =  (int) getResources().
                    getDimension(R.dimen.store_details_peek_height);
            bottomSheetBehavior.setPeekHeight(peekHeight);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            // Set bottom sheet to draggable
            bottomSheetBehavior.setDraggable(true);

            final ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

            int expandHeight = getBottomSheetHeight();

            layoutParams.height = expandHeight;

            bottomSheet.setLayoutParams(layoutParams);
        } else {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.setDraggable(false);
        }

        // Runs after mStoreDetailsLayout is found, since showDetails returns early while that view
        // is null.
        refreshUI();
        return v;
    }

    /**
     * Multiplies before dividing to keep more of the integer result, e.g. a 1001 px screen gives
     * 2002 / 3 = 667 rather than 1001 / 3 * 2 = 666.
     */
    private int getBottomSheetHeight() {
        int screenHeight = UiUtil2.getScreenHeight(getActivity());
        return  2 * screenHeight / 3;

    }

    public void addStoreListener(StoreDetailsListener listener) {
        mListeners.add(listener);
    }

    /**
     * Removes only the first matching entry, so a listener added twice stays registered once.
     */
    public void removeStoreListener(StoreDetailsListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        Timber.d("onSaveInstanceState mCurrentStoreIndex: %d, isInfoViewOpen: %b",
                mCurrentStoreIndex, mIsInfoViewOpen);
        // Writes the same store keys that initializeStoreData reads, so a restore follows the same
        // path as the first launch.
        outState.putInt(KEY_CURRENT_STORE_INDEX, mCurrentStoreIndex);
        outState.putBoolean(KEY_STORE_DETAIL_OPEN, mIsInfoViewOpen);
        outState.putSerializable("FAV_STORE_DATA", mFavStore);
        outState.putSerializable("SELECTED_STORE_DATA", mSelectedStore);
        outState.putBoolean("extra_picker_auto_select_nearest_store",
                mShowSelectStoreForAllStores);
    }

    @Override
    public void onStoreMarkerSelected(StoreRef storeRef) {
        // A null marker is ignored and keeps the current store and navigation target.
        if (storeRef == null) {
            return;
        }
        mCurrentStoreLocation = storeRef.getStoreLocation();
        mSelectedStore = storeRef;
        showDetails();
    }

    @Override
    public void onFavoriteMarkerVisibilityChange(boolean isVisible) {
        // isVisible() is the fragment's own visibility; the isVisible parameter is whether the
        // favorite marker is on screen.
        if (!isVisible()) {
            Timber.i("Fragment is not visible yet, ignore favorite marker visibility update");
            return;
        }
        // When the favorite marker is already on screen the button to jump to it fades out; when
        // the marker leaves and the button is gone, it is shown and faded in again.
        if (isVisible) {
            if (mFavButton.getVisibility() == View.VISIBLE) {
                mFavButton.startAnimation(mFadeOutAnimation);
            }
        } else {
            if (mFavButton.getVisibility() == View.GONE) {
                if (!AppRemoteConfig.getInstance().shouldShowMapView()) {
                    mFavButton.setVisibility(View.VISIBLE);
                } else {
                    mFavButton.setVisibility(View.GONE);
                }
                mFavButton.startAnimation(mFadeInAnimation);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty result array, as when the request is cancelled, downloads nothing; the
                // permission is checked once more before using the URL saved by downloadPdf.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    final FragmentActivity activity = getActivity();
                    boolean granted = PermissionUtil.checkGrantedPermission(
                            activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (granted) {
                        IkeaDownloadManager.requestDownload(activity, mDownloadPfdUrl);
                    }
                }
                break;
            default:
                Timber.w("Ignoring request code: %d", requestCode);
        }
    }

    private void downloadPdf(String pdfUrl) {
        final FragmentActivity activity = getActivity();
        Timber.d("Download pdfUrl: %s", pdfUrl);
        this.mDownloadPfdUrl = pdfUrl;

        // From API 33 the storage permission check is skipped and the download starts at once;
        // below it, a missing permission defers the download to onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
                PermissionUtil.checkGrantedPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            IkeaDownloadManager.requestDownload(activity, pdfUrl);
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    private void openImageView(final String inStoreMapUrl) {
        // Non-PDF maps open in a web view screen titled with the in-store map string.
        startActivity(ApiHelper.WebViewActivityApi.getWebViewActivityIntent(
                mActivity,
                inStoreMapUrl,
                getString(R.string.in_store_map)));
    }

    /**
     * The navigation target prefers the selected store, then the favorite; with both null the
     * previous location is kept.
     */
    private void refreshUI() {
        if (mSelectedStore != null) {
            mCurrentStoreLocation = mSelectedStore.getStoreLocation();
        } else if (mFavStore != null) {
            mCurrentStoreLocation = mFavStore.getStoreLocation();
        }
        UsageTracker.i().viewStorePage(mSelectedStore);
        showDetails();
    }

    @Override
    public void onInStoreMapClicked(String storeMapName, StoreRef storeRef) {
        try {
            // Track store map event
            UsageTracker.i().viewStoreMap(storeRef);
            // Takes the text after the last dot, e.g. "maps/floor.PDF" gives "PDF"; with no dot
            // lastIndexOf is -1 and the whole name is used. A null name throws here and ends in
            // the catch below.
            String extension = storeMapName.substring(storeMapName.lastIndexOf('.') + 1);

            if (TextUtils.isEmpty(storeMapName)) {
                Timber.d("File name was empty.");
                return;
            }

            String storeMapUrl = storeMapName;
            if (!storeMapUrl.matches("^(http|https)://.*$")) {
                storeMapUrl = new StringBuilder()
                        .append(AppRemoteConfig.getInstance().getSecureBaseUrl())
                        .append(storeMapUrl).toString();
            }

            // The PDF test ignores case, so "PDF" and "pdf" both download.
            if ("pdf".equalsIgnoreCase(extension)) {
                downloadPdf(storeMapUrl);
            } else {
                openImageView(storeMapUrl);
            }
        } catch (PatternSyntaxException | IndexOutOfBoundsException
                | NullPointerException | IllegalStateException e) {
            Timber.e(e, "Handle InStoreMapClickedEvent failed");
        }
    }

    @Override
    public void onFavoriteButtonPressed(StoreRef storeRef) {
        Timber.d("onFavStoreChanged, new store: %s", storeRef);
        mFavStore = storeRef;
        mSelectedStore = storeRef;
        for (StoreDetailsListener listener : mListeners) {
            listener.onFavStoreChanged(storeRef);
        }
        showDetails();
    }

    private void showDetails() {
        Timber.d("Show details: %s", mSelectedStore);
        // Does nothing before onCreateView has set the layout or while no store is selected;
        // refreshUI covers the first case once the view exists.
        if (mSelectedStore == null || mStoreDetailsLayout == null) {
            return;
        }
        final ImageView buttonIcon = mStoreDetailsLayout.findViewById(R.id.button_icon);
        final TextView buttonTitle = mStoreDetailsLayout.findViewById(R.id.button_title);
        final ImageView buttonIcon2 = mStoreDetailsLayout.findViewById(R.id.button_icon2);

        // Line counts and ellipsis exist only after layout, so the check waits for the next layout
        // pass and then removes itself, running once per showDetails call.
        buttonTitle.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final Layout layout = buttonTitle.getLayout();
                if (layout != null) {
                    final int lines = layout.getLineCount();
                    if (lines > 0) {
                        // Check if the text is ellipsized on the last line i.e
                        // is truncated. Do not show the icons if the text is truncated
                        final int ellipsisCount = layout.getEllipsisCount(lines - 1);
                        // Nothing in this class makes the icons visible again once a long title
                        // has hidden them.
                        if (ellipsisCount > 0) {
                            buttonIcon.setVisibility(View.GONE);
                            buttonIcon2.setVisibility(View.GONE);
                        }
                    }
                }
                // Removes the global layout listener
                buttonTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Attaches mOnClickListener for contact and navigation taps and this fragment as the
        // layout's listener for map and favorite events.
        mStoreDetailsLayout.updateStoreData(mSelectedStore,
                isFavStore(mSelectedStore) && !mShowSelectStoreForAllStores,
                mOnClickListener, this);
    }

    /**
     * Compares store numbers, not objects: two refs with "123" match even if they are different
     * instances, and a null or empty number on either side never matches.
     */
    private boolean isFavStore(StoreRef storeRef) {
        if (mFavStore == null
                || TextUtils.isEmpty(mFavStore.getStoreNo())
                || storeRef == null
                || TextUtils.isEmpty(storeRef.getStoreNo())) {
            return false;
        }

        return mFavStore.getStoreNo().equals(storeRef.getStoreNo());
    }

    /**
     * The favorite is replaced even with null; a null selected store leaves the location to
     * refreshUI's fallback to the favorite.
     */
    public void onStoreUpdated(StoreRef favoriteStore, StoreRef selectedStore) {
        Timber.d("onStoreUpdated, favoriteStore: %s, selectedStore: %s",
                favoriteStore, selectedStore);
        mFavStore = favoriteStore;
        if (selectedStore != null) {
            mCurrentStoreLocation = selectedStore.getStoreLocation();
        }
        mSelectedStore = selectedStore;
        refreshUI();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only cached; navigation reads it when the navigation view is tapped.
        mCurrentLocation = location;
    }
}
