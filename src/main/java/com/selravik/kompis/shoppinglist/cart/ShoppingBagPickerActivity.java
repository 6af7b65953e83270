/*
 * Decides which shopping bag becomes the selected one, then starts the login sync. The bag list,
 * auto-login flag and previous bag id come from intent extras. With auto login and a previous id,
 * the picker is skipped only if that id is in the list; otherwise the picker shows when there is
 * more than one bag. A picked bag is saved to ShoppingListRepository before finishSelection starts
 * ShoppingListSyncService and finishes the activity. onDestroy calls finishSelection if that has
 * not yet happened, so the sync starts even when the activity is destroyed without a selection.
 */
package com.selravik.kompis.shoppinglist.cart;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper.ShoppingBagPickerActivityApi.ShoppingBagIdHolder;
import com.selravik.kompis.base.util.CustomPicker;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingListSyncService;
import com.selravik.kompis.shoppinglist.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * ShoppingBagPickerActivity lets the user pick one of several shopping bags. It is responsible for saving the
 * selected bag id along with the bag name. The implementation is based on a CustomPicker.
 */
public class ShoppingBagPickerActivity extends BaseLocaleActivity {

    private static final String ANALYTICS_SYNC_EVENT = "ShoppingBagPicker";

    /**
     * Kept so that a picker from an earlier intent can be dismissed before a new one is shown.
     */
    private CustomPicker mPicker;
    /**
     * Set by finishSelection and reset each time a picker is prepared; while it is false,
     * onDestroy starts the sync itself.
     */
    private boolean mHasSelectionBeenMade = false;

    @Override
    protected void onCreate(final Bundle saveInstanceState) {
        // Requested before super.onCreate, ahead of any content the base class might add, because
        // window features must be requested before content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(saveInstanceState);

        // Tapping outside the window does not close the activity, so the user has to pick or
        // cancel.
        setFinishOnTouchOutside(false);

        if (saveInstanceState != null) {
            Timber.e("Re-creation of activity not supported");
            // finish leads to onDestroy with no selection made, which then runs finishSelection
            // and starts the sync.
            finish();
            return;
        }

        showShoppingBagPicker();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        // setIntent makes showShoppingBagPicker read the new intent's extras instead of the ones
        // the activity was launched with.
        setIntent(intent);
        showShoppingBagPicker();
    }

    @Override
    protected void onDestroy() {
        if (!mHasSelectionBeenMade) {
            Timber.w("No selection was made, auto select a bag");
            finishSelection(getIntent().getBooleanExtra("EXTRA_IS_AUTO_LOGIN",
                    false));
        }
        super.onDestroy();
    }

    private void showShoppingBagPicker() {
        mHasSelectionBeenMade = false;
        if (mPicker != null) {
            mPicker.dismissDialog();
        }
        final boolean isAutoLogin = getIntent().getBooleanExtra("EXTRA_IS_AUTO_LOGIN", false);
        final String previouslySelectedShoppingBagId = getIntent().getStringExtra("EXTRA_PREVIOUS_BAG_ID");
        final List<ShoppingBagIdHolder> shoppingBags = (ArrayList<ShoppingBagIdHolder>)getIntent().getSerializableExtra("EXTRA_SHOPPING_BAGS");

        if (shoppingBags == null) {
            Timber.e("showShoppingBagPicker called without any bags, closing");
            Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(0, ANALYTICS_SYNC_EVENT, "" +
                    "Shopping bag picker called without any bags");
            // Finishing while the flag is false means onDestroy still starts the login sync.
            finish();
            return;
        }

        Timber.d("showShoppingBagPicker, isAutoLogin: %b, shopping bags: %d, previously selected bag id: %s",
                isAutoLogin, shoppingBags.size(), previouslySelectedShoppingBagId);

        // We also show a picker if there are several bags in the list
        boolean showPicker = shoppingBags.size() > 1;

        // With auto login and a previous id, the bag count stops mattering. For example, three
        // bags that include the id (compared ignoring case) give no picker, while one bag without
        // it gives a picker.
        if (isAutoLogin && previouslySelectedShoppingBagId != null) {
            boolean foundPreviouslySelectedShoppingBagId = false;
            for (ShoppingBagIdHolder shoppingBagIdHolder : shoppingBags) {
                if (previouslySelectedShoppingBagId.equalsIgnoreCase(shoppingBagIdHolder.bagId)) {
                    foundPreviouslySelectedShoppingBagId = true;
                    break;
                }
            }

            // No picker should be shown if the previously selected id is found in the list.
            showPicker = !foundPreviouslySelectedShoppingBagId;
        }

        // Reachable only through the auto-login branch, since size > 1 cannot hold for an empty
        // list. There is no return, so the code below saves the previous id and finishes.
        if (showPicker && shoppingBags.isEmpty()) {
            Timber.e("Unable to show shopping bag picker, no bags to select from");
            Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(0, ANALYTICS_SYNC_EVENT, "" +
                    "No shopping bags to pick from");
        } else if (showPicker) {

            // Names keep list order, so a picker index maps back to the same entry in
            // shoppingBags.
            final List<String> displayNames = new ArrayList<>();
            for (ShoppingBagIdHolder bagIdHolder : shoppingBags) {
                displayNames.add(bagIdHolder.bagName);
            }

            final String[] bags = displayNames.toArray(new String[displayNames.size()]);

            mPicker = new CustomPicker(this, CustomPicker.PickerModeEnum.NORMAL, new CustomPicker.SelectionListener() {
                @Override
                public void onSelection(int index) {
                    final String selectedBagId = shoppingBags.get(index).bagId;
                    final String selectedBagName = shoppingBags.get(index).bagName;

                    Timber.d("Selected bag, name: %s, id: %s", selectedBagName, selectedBagId);

                    if (TextUtils.isEmpty(selectedBagId)) {
                        Timber.e("Unable to select shopping bag, id is empty");
                        Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(0, ANALYTICS_SYNC_EVENT, "" +
                                "Unable to select shopping bag, id is empty");
                        // Nothing is saved and the activity is not finished here.
                        return;
                    }

                    // Important that we save here, so the sync works
                    ShoppingListRepository.getInstance().saveSelectedShoppingBagData(selectedBagId, selectedBagName);
                    UsageTracker.i().switchShoppingListEvent(selectedBagId);

                    finishSelection(isAutoLogin);
                }

                @Override
                public void onCancel() {
                    // Cancelling saves no bag but still starts the sync and finishes.
                    finishSelection(isAutoLogin);
                }
            });

            mPicker.setDisplayValue(bags);
            mPicker.setTitle(getResources().getString(R.string.select_list));
            mPicker.setSubtitle(getResources().getString(R.string.shopping_list_select_a_list));
            mPicker.showPicker(0);
            // Returning keeps the activity open until the picker calls back; the code below runs
            // only when no picker is shown.
            return;
        }

        // In case we have a previously selected shopping bag id, we also need to save the bag name
        if (isAutoLogin && previouslySelectedShoppingBagId != null) {
            // The stored name is the generic shopping_list string, not the bag's name from the
            // list.
            ShoppingListRepository.getInstance().saveSelectedShoppingBagData(previouslySelectedShoppingBagId,
                    getResources().getString(R.string.shopping_list));
        }
        // When the save above is skipped, for example with one bag and no auto login, the sync
        // starts with nothing saved here.
        finishSelection(isAutoLogin);
    }

    private void finishSelection(final boolean isAutoLogin) {
        // Set first so that the onDestroy triggered by finish does not run this again.
        mHasSelectionBeenMade = true;
        ShoppingListSyncService.getInstance().startLoginSyncService(isAutoLogin);

        finish();
    }
}
