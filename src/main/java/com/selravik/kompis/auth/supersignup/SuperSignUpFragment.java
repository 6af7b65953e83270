/*
 * Builds the sign-up screen inside a frame container it owns, so the form can later be swapped for
 * a greeting in the same place. The form binding gets the sign-up view model, whose error messages
 * become snackbars and whose picker requests open a picker dialog. The fragment also watches the
 * logged-in user from the user repository. When a user logs in while the screen is open,
 * showWelcome empties the container and inflates the greeting. mWelcomeShown is saved with the
 * instance state, so a recreated screen goes straight back to the greeting.
 */
package com.selravik.kompis.auth.supersignup;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.snackbar.Snackbar;
import com.selravik.kompis.auth.R;
import com.selravik.kompis.auth.databinding.FragmentSuperSignUpBinding;
import com.selravik.kompis.auth.databinding.FragmentSuperSignUpWelcomeBinding;
import com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpFieldViewModelBase;
import com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpPickerViewModel;
import com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpViewModel;
import com.selravik.kompis.auth.user.UserRepository;
import com.selravik.kompis.auth.user.db.UserDatabase;
import com.selravik.kompis.base.fragments.ContentFragment;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.util.CustomPicker;

/**
 * The server-driven sign-up form. After the sign-up and its login it greets the user, and the
 * continue button closes the hosting activity with RESULT_OK.
 */
public class SuperSignUpFragment extends ContentFragment {

    private FrameLayout mContainer;
    private CustomPicker mPicker;
    private static final String STATE_WELCOME_SHOWN = "super_sign_up_welcome_shown";
    private boolean mWelcomeShown;

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // The container is kept as a field because showWelcome replaces its children and the
        // snackbars attach to it.
        mContainer = new FrameLayout(inflater.getContext());
        final FragmentSuperSignUpBinding binding = FragmentSuperSignUpBinding.inflate(inflater, mContainer, true);
        // Ties the binding's LiveData observation to the view's lifetime, so bound values stop
        // updating once the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // Scoped to this fragment, so the same view model and its entered values survive a
        // configuration change.
        final SuperSignUpViewModel viewModel = ViewModelProviders.of(this, new SuperSignUpViewModel.Factory())
                .get(SuperSignUpViewModel.class);
        binding.setSignUpModel(viewModel);

        viewModel.getErrorMessages().observe(getViewLifecycleOwner(), message -> {
            if (message != null) {
                Snackbar.make(mContainer, message, Snackbar.LENGTH_LONG).show();
            }
        });
        viewModel.getPickerHandler().observe(getViewLifecycleOwner(), this::showPicker);

        // Only a login made while this screen is open leads to the greeting; a greeting already
        // shown is shown again when the screen is recreated.
        final LiveData<User> loggedInUser = UserRepository.getInstance(UserDatabase.getInstance()).getLoggedInUser();
        // Read before observing, because the observer first receives the current value, and only a
        // different User object counts as a new login.
        final User userBefore = loggedInUser.getValue();
        if (savedInstanceState != null) {
            // Falls back to the field's current value when the key is missing.
            mWelcomeShown = savedInstanceState.getBoolean(STATE_WELCOME_SHOWN, mWelcomeShown);
        }
        loggedInUser.observe(getViewLifecycleOwner(), user -> {
            // This is a reference comparison: for example, the same User object as userBefore is
            // skipped unless the greeting was already shown.
            if (user != null && (mWelcomeShown || user != userBefore)) {
                showWelcome(inflater, user);
            }
        });
        return mContainer;
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_WELCOME_SHOWN, mWelcomeShown);
    }

    @Override
    public void onDestroyView() {
        if (mPicker != null) {
            // Closes an open picker dialog when the view goes away and drops the reference.
            mPicker.dismissDialog();
            mPicker = null;
        }
        super.onDestroyView();
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.sign_up);
    }

    private void showPicker(final SuperSignUpFieldViewModelBase fieldViewModel) {
        final FragmentActivity activity = getActivity();
        // Any field that is not a picker, and any call while no activity is attached, opens
        // nothing; the same holds for a picker with no options.
        if (!(fieldViewModel instanceof SuperSignUpPickerViewModel) || activity == null) {
            return;
        }
        final SuperSignUpPickerViewModel pickerViewModel = (SuperSignUpPickerViewModel) fieldViewModel;
        if (pickerViewModel.getOptions().length == 0) {
            return;
        }
        if (mPicker != null) {
            // Closes a picker still open from an earlier click before a new one replaces the
            // field.
            mPicker.dismissDialog();
        }
        mPicker = new CustomPicker(activity, CustomPicker.PickerModeEnum.NORMAL, new CustomPicker.SelectionListener() {
            @Override
            public void onSelection(final int selected) {
                // Hands the chosen index to the field's view model.
                pickerViewModel.setSelectedIndex(selected);
            }

            @Override
            public void onCancel() {
                // The value stays as it was.
            }
        });
        mPicker.setTitle(pickerViewModel.getHint());
        mPicker.setDisplayValue(pickerViewModel.getOptions());
        mPicker.showPicker(pickerViewModel.getSelectedIndex());
    }

    private void showWelcome(final LayoutInflater inflater, final User user) {
        mWelcomeShown = true;
        // Removes the form so the greeting takes its place in the same container.
        mContainer.removeAllViews();
        final FragmentSuperSignUpWelcomeBinding welcomeBinding =
                FragmentSuperSignUpWelcomeBinding.inflate(inflater, mContainer, true);
        welcomeBinding.setUserFirstName(user.getFirstName());
        welcomeBinding.superSignUpWelcomeContinue.setOnClickListener(view -> {
            // The click does nothing when the fragment no longer has an activity.
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        });
    }
}
