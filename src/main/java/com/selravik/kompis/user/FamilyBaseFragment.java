/*
 * Shows, inside familyContainer, either the user's Family card or a form for entering a card
 * number, and chooses again on each onResume and after each change. The form strips spaces,
 * accepts digits only, stores the number on the user and redraws, which then shows the card.
 * Removing the card in FamilyCardViewModel calls back into showContent, which brings the form
 * back. The log in and sign-up buttons appear only when the argument asks for them, the user is
 * logged out and the app config enables login.
 */
package com.selravik.kompis.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.peldavex.store.databinding.FragmentFamilyBaseBinding;
import com.peldavex.store.databinding.IkeaFamilyBinding;
import com.peldavex.store.databinding.IkeaViewFamilyBinding;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.api.ApiHelper.AccountActivityApi.AccountStartState;
import com.selravik.kompis.base.api.ApiHelper.AccountActivityApi.OriginEnum;
import com.selravik.kompis.base.fragments.ContentFragment;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.vision.R;

/**
 * The Family card screen: the card when the user has one, otherwise a form to add a card number,
 * with log in and sign-up offers.
 */
public class FamilyBaseFragment extends ContentFragment {

    /**
     * Argument key read by showAddCard each time the form is built.
     */
    private static final String ARG_SHOW_LOGIN_OPTIONS = "ARG_SHOW_LOGIN_OPTIONS";

    /**
     * Valid between onCreateView and onDestroyView; showContent returns early while it is null.
     */
    private FragmentFamilyBaseBinding mBinding;

    /**
     * @param showLoginOptions whether the add-card form offers log in and sign-up to a logged-out
     *                         user
     */
    public static FamilyBaseFragment newInstance(final boolean showLoginOptions) {
        final FamilyBaseFragment fragment = new FamilyBaseFragment();
        final Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_LOGIN_OPTIONS, showLoginOptions);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        mBinding = FragmentFamilyBaseBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A login made from here adds the card of the profile, so the content is chosen again.
        showContent();
    }

    @Override
    public void onDestroyView() {
        mBinding = null;
        super.onDestroyView();
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.family_txt_card_toolbar_title_profile);
    }

    private void showContent() {
        if (mBinding == null) {
            return;
        }
        // Both branches inflate into the container with attachToRoot set to true, so the old views
        // must be removed first or the card and the form would stack.
        mBinding.familyContainer.removeAllViews();
        if (UserService.getInstance().getUser().isFamilyCardRegistered()) {
            showCard();
        } else {
            showAddCard();
        }
    }

    private void showCard() {
        final IkeaViewFamilyBinding cardBinding =
                IkeaViewFamilyBinding.inflate(getLayoutInflater(), mBinding.familyContainer, true);
        cardBinding.setLifecycleOwner(getViewLifecycleOwner());
        // When the view model removes the card, it calls showContent, which finds no card
        // registered and shows the form again.
        cardBinding.setFamily(new FamilyCardViewModel(this::showContent));
    }

    private void showAddCard() {
        final IkeaFamilyBinding formBinding = IkeaFamilyBinding.inflate(getLayoutInflater(), mBinding.familyContainer, true);
        final User user = UserService.getInstance().getUser();
        // All three conditions must hold. They are read once when the form is built, so the
        // buttons stay as they are until showContent runs again.
        final boolean showLoginOptions = requireArguments().getBoolean(ARG_SHOW_LOGIN_OPTIONS)
                && !user.isLoggedIn() && AppConfigManager.getInstance().isLoginEnabled();
        formBinding.loginButton.setVisibility(showLoginOptions ? View.VISIBLE : View.GONE);
        formBinding.signUpButton.setVisibility(showLoginOptions ? View.VISIBLE : View.GONE);

        // The account screen opens on top; when it closes, onResume redraws this screen for the
        // new login state.
        formBinding.loginButton.setOnClickListener(view -> startActivity(ApiHelper.AccountActivityApi
                .getAccountActivityIntent(view.getContext(), OriginEnum.FROM_FAMILY, AccountStartState.LOGIN)));
        formBinding.signUpButton.setOnClickListener(view -> {
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                UiUtil2.handleSignUpForIkeaFamily(activity);
            }
        });
        // Any edit clears the error left by a rejected OK press.
        formBinding.ikeaFamilyNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                formBinding.ikeaFamilyLay.setError(null);
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });
        formBinding.ikeaOkButton.setOnClickListener(view -> {
            final Editable text = formBinding.ikeaFamilyNumber.getText();
            // Spaces typed between the digit groups are not part of the number.
            final String number = text == null ? "" : text.toString().replace(" ", "");
            // For example, "1234 5678" becomes "12345678" and is accepted, while an empty field or
            // "12a4" sets the error and keeps the form.
            if (TextUtils.isEmpty(number) || !TextUtils.isDigitsOnly(number)) {
                formBinding.ikeaFamilyLay.setError(getString(R.string.family_txt_family_num_error));
                return;
            }
            // The keyboard is hidden before showContent removes the form's views.
            UiUtil2.hideKeyBoard(view.getContext(), view);
            // Stored with the user, which also tells the card listeners.
            user.setLocalIkeaFamilyNumber(number);
            showContent();
        });
    }
}
