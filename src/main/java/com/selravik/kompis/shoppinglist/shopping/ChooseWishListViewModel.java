/*
 * Exposes the user's login state to a binding layout and starts the account screen in its login
 * state when the login view is clicked. update reads the current user and calls notifyChange,
 * which refreshes every bindable property.
 */
package com.selravik.kompis.shoppinglist.shopping;

import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.user.service.UserService;

public class ChooseWishListViewModel extends BaseObservable {

  /**
   * False until update() is first called.
   */
  private boolean mIsLoggedIn;

  public void update() {
    mIsLoggedIn = UserService.getInstance().getUser().isLoggedIn();
    notifyChange();
  }

  public void clickOnLogin(final View view) {
    final Context context = view.getContext();
    context.startActivity(ApiHelper.AccountActivityApi.getAccountActivityIntent(context,
        ApiHelper.AccountActivityApi.AccountStartState.LOGIN));
  }

  @Bindable
  public boolean isLoggedIn() {
    return mIsLoggedIn;
  }
}
