/*
 * The submit row's model; a click hands the attempt to the sign-up handler given at construction,
 * whatever the state of the form.
 */
package com.selravik.kompis.auth.supersignup.viewmodel;

import android.view.View;

import androidx.databinding.BaseObservable;

/**
 * The submit row at the end of the form.
 */
public final class SuperSignUpButtonViewModel extends BaseObservable {

    private final SuperSignUpViewModel.SignUpHandler mSignUpHandler;

    SuperSignUpButtonViewModel(final SuperSignUpViewModel.SignUpHandler signUpHandler) {
        mSignUpHandler = signUpHandler;
    }

    public void onSignUpClicked(final View view) {
        mSignUpHandler.attemptSignUp();
    }
}
