package com.selravik.kompis.shoppinglist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.model.StoreNameViewModel;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;

/**
 * Row showing the selected store and a low or out-of-stock alert.
 */
public class StoreItemViewModel extends StoreNameViewModel {

    private String mAlertText;

    public void onStoreItemClick(final View view) {
        view.getContext()
                .startActivity(ApiHelper.StorePickerActivityApi.getStorePickerActivityIntent(view.getContext(),
                        ApiHelper.StorePickerActivityApi.PickerState.STORE, false));
    }

    public void update(final Context context, final int lowOrOutOfStockItems) {
        loadStoreName();

        // With no store name, a prompt to choose a store is shown instead.
        if (StringUtil.isEmpty(mStoreName)) {
            mStoreName = context.getString(R.string.please_select_an_ikea_store);
        } else {
            mStoreName = UiUtil2.getStoreNameWithIkeaAppended(context, mStoreName);
        }

        mAlertText = createAlertText(context, lowOrOutOfStockItems);
        // Store name and alert text both change, so all bindings are refreshed.
        notifyChange();
    }

    private String createAlertText(final Context context, final int lowOrOutOfStockItems) {
        // The count is passed twice: once to pick the plural form and once as the format argument.
        if (lowOrOutOfStockItems > 0 && !ShoppingListRepository.getInstance().isShoppingListEmpty()) {
            return context.getResources()
                    .getQuantityString(R.plurals.wish_list_product_low_or_out_of_stock, lowOrOutOfStockItems, lowOrOutOfStockItems);
        }
        // An empty string hides the alert through isShowAlert.
        return "";
    }

    public boolean isShowAlert() {
        return !TextUtils.isEmpty(mAlertText);
    }

    public String getAlertText() {
        return mAlertText;
    }
}
