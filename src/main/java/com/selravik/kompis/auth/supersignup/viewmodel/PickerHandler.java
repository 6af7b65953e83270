package com.selravik.kompis.auth.supersignup.viewmodel;

/**
 * Asks the screen to show the choices of a picker field.
 */
interface PickerHandler {
    void onPickerClicked(SuperSignUpFieldViewModelBase viewModel);
}
