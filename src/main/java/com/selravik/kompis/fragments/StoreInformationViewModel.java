/*
 * Decides which one of four store tiles the home screen shows (store Wifi hint, closer-store
 * suggestion, popular times or plain store info) and exposes bindable text, images and flags for
 * it. Each state change (store, user name, network, location, visiting hours) updates private
 * fields and then calls notifyChange or notifyPropertyChanged. Bound getters then recompute the
 * tile on demand through getTileStatus, whose checks run in a fixed priority order. The two click
 * handlers use that same tile to pick an action on the listener. The static helpers apply bound
 * values to views, animating the hide of a view.
 */
package com.selravik.kompis.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.peldavex.store.BR;
import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.notification.NotificationService;
import com.selravik.kompis.base.store.StoreManager;
import com.selravik.kompis.base.util.LocationUtil;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.base.util.Util;
import com.selravik.kompis.view.PopularTimesBarView;
import com.selravik.kompis.visitinghours.model.VisitingHoursModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

/**
 * Model in charge of deciding which store information tile to show
 */
public final class StoreInformationViewModel extends BaseObservable {
    /**
     * Tile codes returned by getTileStatus; getInfoDrawable relies on WIFI being 0.
     */
    private static final int WIFI = 0;
    private static final int POPULAR_TIMES = 1;
    private static final int STORE_INFO = 2;
    private static final int STORE_CLOSER = 3;
    private final Context mContext;
    /**
     * Changed only by tryToFigureOutIfInStore, which notifies observers just when the value flips.
     */
    private boolean mInStore;
    private String mStoreName;
    /**
     * Also true whenever the device is connected to the store Wifi, so showWifiInformation needs
     * both flags.
     */
    private boolean mIsIkeaWifiPresent;
    private boolean mIsConnectedToIkeaWifi;
    /**
     * Candidate store that differs from the favourite; null when there is none, after a switch to
     * it or after the overlay is dismissed.
     */
    private StoreRef mClosestStore;
    @Nullable
    private Map<String, Float> mVisitingHours;
    private String mWelcomeText;
    @Nullable
    private StoreInformationClickListener mStoreInformationClickListener;

    /**
     * mContext must be set before updateUserFirstName, which reads strings from it.
     * updateNetworkState first checks presence against the saved favourite store, then the
     * explicit call with the passed store overrides mInStore.
     */
    StoreInformationViewModel(final Context context, @Nullable final StoreRef store, @Nullable final String userFirstName) {
        mInStore = false;
        mIsIkeaWifiPresent = false;
        mIsConnectedToIkeaWifi = false;
        mContext = context;
        this.updateUserFirstName(userFirstName);
        this.mStoreName = store != null ? store.getStoreName() : null;
        this.updateNetworkState();
        this.tryToFigureOutIfInStore(store);
        this.tryToFindCloserStore();
    }

    @Bindable
    public String getStoreDisplayName() {
        // A store named "Oslo" gives the fixed prefix, a space and "Oslo"; no store gives an empty
        // string, not null.
        return this.mStoreName != null ? String.format("IKEA %s", this.mStoreName) : "";
    }

    @Bindable
    public String getCloserStoreDisplayName() {
        return this.mClosestStore != null && this.mClosestStore.getStoreName() != null ? String.format("IKEA %s", this.mClosestStore.getStoreName()) : "";
    }

    @Bindable
    public int getInfoDrawable() {
        // Only the WIFI tile (code 0) gets the devices illustration; the other three share the
        // store-info one.
        return this.getTileStatus() != 0 ? R.drawable.il_store_info : R.drawable.il_devices;
    }

    @Bindable
    public int getInfoText() {
        int resultText;
        switch (this.getTileStatus()) {
            case WIFI:
                resultText = com.selravik.vision.R.string.welcome_store_wifi;
                break;
            case POPULAR_TIMES:
                resultText = com.selravik.vision.R.string.welcome_store_popular_times;
                break;
            // Covers both STORE_INFO and STORE_CLOSER, so the closer-store tile reuses the
            // store-info text.
            default:
                resultText = com.selravik.vision.R.string.welcome_store_info;
        }

        return resultText;
    }

    /**
     * Ignored when no listener is set; on the closer-store tile the top area dismisses the
     * suggestion instead of opening information.
     */
    public void clickOnTop(View view) {
        if (mStoreInformationClickListener != null) {
            switch (this.getTileStatus()) {
                case WIFI:
                case POPULAR_TIMES:
                case STORE_INFO:
                    mStoreInformationClickListener.openStoreInformation();
                    break;
                case STORE_CLOSER:
                    this.dismissCloserStoreOverlay();
            }
        }

    }

    public void clickOnBottom(View view) {
        if (this.mStoreInformationClickListener != null) {
            switch (this.getTileStatus()) {
                case WIFI:
                    this.mStoreInformationClickListener.openWifiSettings();
                    break;
                case POPULAR_TIMES:
                case STORE_INFO:
                    this.mStoreInformationClickListener.openStoreInformation();
                    break;
                case STORE_CLOSER:
                    //Changing store
                    if (mClosestStore != null) {
                        try {
                            AppConfigManager.getInstance().saveFavStore(mClosestStore);
                            mClosestStore = null;
                        } catch (IOException ex) {
                            Timber.e(ex, "Changing to closest store failed");
                        }
                    } else {
                        Timber.e("Trying to change to a store that is null");
                    }

                    // Runs whether or not saving succeeded, so the overlay is cleared and marked
                    // dismissed in either case.
                    this.dismissCloserStoreOverlay();
            }
        }

    }

    /**
     * With a null store only the name is cleared; mInStore and mClosestStore keep their previous
     * values.
     */
    void updateStore(@Nullable final StoreRef newStore) {
        if (newStore != null) {
            this.mStoreName = newStore.getStoreName();
            this.tryToFigureOutIfInStore(newStore);
            this.tryToFindCloserStore();
        } else {
            this.mStoreName = null;
        }

        this.notifyChange();
    }

    void updateUserFirstName(@Nullable final String userFirstName) {
        // Picks the personalised greeting with the name as format argument, or the generic welcome
        // when no name is known.
        this.mWelcomeText = userFirstName != null ? this.mContext.getString(com.selravik.vision.R.string.welcome_store_greeting, userFirstName) : this.mContext.getString(com.selravik.vision.R.string.welcome_store_welcome);
        this.notifyPropertyChanged(BR.welcomeText);
    }

    void updateStoreFrequentVisitingHours(final VisitingHoursModel visitingHoursModel) {
        Timber.d("updateStoreFrequentVisitingHours, model: %s", visitingHoursModel);
        this.mVisitingHours = null;
        if (visitingHoursModel != null) {
            // Calendar field 7 is DAY_OF_WEEK, so only today's hours are kept; a null model clears
            // the map and hides popular times.
            this.mVisitingHours = visitingHoursModel.getFrequentVisitingHours(Calendar.getInstance().get(7));
        }

        this.notifyChange();
    }

    void onLocationUpdated() {
        this.tryToFindCloserStore();
    }

    void updateNetworkState() {
        this.mIsConnectedToIkeaWifi = LocationUtil.isConnectedToIkeaWifi(this.mContext);
        // Connected implies present, so present-but-not-connected is exactly the case that
        // triggers the Wifi tile.
        this.mIsIkeaWifiPresent = this.mIsConnectedToIkeaWifi || LocationUtil.isIkeaWifiAccessible(this.mContext);
        // Presence is rechecked against the current favourite store, since Wifi reachability feeds
        // the in-store decision.
        this.tryToFigureOutIfInStore();
        this.notifyChange();
    }

    private void tryToFindCloserStore() {
        // Cleared first, so any call without a match drops an earlier suggestion; observers are
        // notified only when a new one is set.
        this.mClosestStore = null;
        ArrayList<StoreRef> storeList = StoreManager.getInstance().getCachedStores();
        if (storeList != null && !storeList.isEmpty()) {
            // Sorts a copy, leaving the order of the manager's cached list untouched.
            ArrayList<StoreRef> cachedStores = new ArrayList(storeList);
            Collections.sort(cachedStores, Util.STORE_REF_COMPARATOR);
            StoreRef favStore = AppConfigManager.getInstance().getFavStore();
            StoreRef closestStore = (StoreRef) cachedStores.get(0);
            // Suggested only when a favourite exists, the first store after sorting has a valid
            // distance and a store number, and that number differs from the favourite's, ignoring
            // case.
            if (closestStore != null && favStore != null && LocationUtil.hasValidDistanceToStore(closestStore) && closestStore.getStoreNo() != null && !closestStore.getStoreNo().equalsIgnoreCase(favStore.getStoreNo())) {
                this.mClosestStore = closestStore;
                this.notifyChange();
            }

        }
    }

    private void tryToFigureOutIfInStore() {
        StoreRef currentStore = AppConfigManager.getInstance().getFavStore();
        this.tryToFigureOutIfInStore(currentStore);
    }

    private void tryToFigureOutIfInStore(@Nullable final StoreRef store) {
        boolean isInStore = false;
        if (store != null) {
            isInStore = LocationUtil.isInStore(this.mContext, store);
        }

        // Skipping notification when nothing changed avoids redundant rebinding of every property.
        if (isInStore != this.mInStore) {
            this.mInStore = isInStore;
            this.notifyChange();
        }

    }

    /**
     * The persisted dismissed flag keeps showOtherStoreCloser false even after later location
     * updates find another store.
     */
    private void dismissCloserStoreOverlay() {
        this.mClosestStore = null;
        this.notifyChange();
        NotificationService.getInstance().setClosestStoreNotificationDismissed(this.mContext, true);
    }

    /**
     * Priority is Wifi, then closer store, then popular times, else store info; for example,
     * visible-but-unconnected Wifi wins even when a closer store and visiting hours are both
     * known.
     */
    private int getTileStatus() {
        byte resultTile;
        if (this.showWifiInformation()) {
            resultTile = WIFI;
        } else if (this.showOtherStoreCloser()) {
            resultTile = STORE_CLOSER;
        } else if (this.showPopularTimes()) {
            resultTile = POPULAR_TIMES;
        } else {
            resultTile = STORE_INFO;
        }

        return resultTile;
    }

    @Bindable
    public boolean isWifiShowing() {
        return this.getTileStatus() == WIFI;
    }

    @Bindable
    public boolean isOtherStoreCloser() {
        return this.getTileStatus() == STORE_CLOSER;
    }

    @Bindable
    public boolean isPopularTimes() {
        return this.getTileStatus() == POPULAR_TIMES;
    }

    private boolean showOtherStoreCloser() {
        boolean hasBeenDismissed = NotificationService.getInstance().getClosestStoreNotificationDismissedState(this.mContext);
        Timber.d("Check if should show closer store notification, has dismissed it: %b, store name: %s", hasBeenDismissed, this.mClosestStore != null ? this.mClosestStore.getStoreName() : "");
        // Needs the suggestion not yet dismissed, a stored candidate and a non-empty name for the
        // notification text.
        return !hasBeenDismissed && this.mClosestStore != null && !TextUtils.isEmpty(this.mClosestStore.getStoreName());
    }

    private boolean showPopularTimes() {
        return this.mVisitingHours != null && !this.mVisitingHours.isEmpty();
    }

    /**
     * The view's tag under the closer_store_notification id holds the visibility an animation is
     * heading to, so repeated calls compare against that target rather than the current state.
     * Example: a visible view told INVISIBLE starts the circle-away animation and tags INVISIBLE;
     * a second INVISIBLE call before it ends does nothing.
     */
    public static void setVisibility(final View view, final int visibility) {
        Integer targetObject = (Integer) view.getTag(R.id.closer_store_notification);
        int targetVisibility = targetObject != null ? targetObject : view.getVisibility();
        if (targetVisibility != visibility) {
            // Only hiding is animated, and only on an attached view; a detached view is hidden at
            // once and other values are applied directly.
            if (visibility == View.INVISIBLE) {
                if (view.isAttachedToWindow()) {
                    UiUtil2.circleAwayView(view, view, new AnimatorListenerAdapter() {
                        private boolean mIsCanceled;

                        public void onAnimationStart(Animator animation) {
                            view.setTag(R.id.closer_store_notification, visibility);
                        }

                        public void onAnimationEnd(Animator animation) {
                            view.setTag(R.id.closer_store_notification, null);
                            // Android calls onAnimationEnd after a cancel too, so this flag keeps
                            // a cancelled hide from still applying the visibility; the tag is
                            // cleared either way.
                            if (!this.mIsCanceled) {
                                view.setVisibility(visibility);
                            }

                        }

                        public void onAnimationCancel(Animator animation) {
                            this.mIsCanceled = true;
                        }
                    });
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
            } else {
                view.setVisibility(visibility);
            }

        }
    }

    public static void setText(final TextView view, final String otherStoreNotification, final String storeName) {
        // The notification string is a format pattern that takes the store name as its argument,
        // formatted with the default locale.
        view.setText(String.format(Locale.getDefault(), otherStoreNotification, storeName));
    }

    public static void setVisitingHours(final View view, final Map<String, Float> visitingHours) {
        // The view must be a PopularTimesBarView; null or empty hours leave the bar as it was.
        if (visitingHours != null && !visitingHours.isEmpty()) {
            ((PopularTimesBarView) view).setPopularTime(visitingHours);
        }
    }

    private boolean showWifiInformation() {
        return this.mIsIkeaWifiPresent && !this.mIsConnectedToIkeaWifi;
    }

    @Bindable
    public int getStoreImage() {
        return this.mInStore ? com.peldavex.store.R.drawable.img_store_info_inside_store : com.peldavex.store.R.drawable.img_store_info_outside_store;
    }

    @Bindable
    public Map<String, Float> getVisitingHours() {
        return this.mVisitingHours;
    }

    @Bindable
    public String getWelcomeText() {
        return this.mWelcomeText;
    }

    void setStoreInformationClickListener(@Nullable final StoreInformationClickListener storeInformationClickListener) {
        this.mStoreInformationClickListener = storeInformationClickListener;
    }

    interface StoreInformationClickListener {
        void openWifiSettings();

        void openStoreInformation();
    }

    private @interface TileStatus {
    }
}
