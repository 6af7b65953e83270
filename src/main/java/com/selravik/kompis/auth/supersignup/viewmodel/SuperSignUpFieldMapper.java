package com.selravik.kompis.auth.supersignup.viewmodel;

import androidx.databinding.BaseObservable;

import com.selravik.kompis.auth.supersignup.entity.SuperSignUpEntity;

import timber.log.Timber;

/**
 * Builds the row model of a server field from its UI type.
 */
final class SuperSignUpFieldMapper {

    static final int UI_TYPE_TEXT_FIELD = 0;
    static final int UI_TYPE_CHECK_BOX = 1;
    static final int UI_TYPE_CAPTCHA = 2;
    static final int UI_TYPE_PICKER = 3;
    /**
     * A check box that checks or clears all the others.
     */
    static final int UI_TYPE_CHECK_ALL = 4;

    private SuperSignUpFieldMapper() {
    }

    /**
     * An unknown UI type is shown as a text field, so no field of the form is lost.
     */
    static BaseObservable mapToViewModel(final SuperSignUpEntity entity, final SignUpAdapter signUpAdapter,
                                         final PickerHandler pickerHandler) {
        switch (entity.getUiType()) {
            case UI_TYPE_CHECK_BOX:
            case UI_TYPE_CHECK_ALL:
                return new SuperSignUpCheckBoxViewModel(entity, signUpAdapter);
            case UI_TYPE_CAPTCHA:
                return new SuperSignUpCaptchaViewModel(entity);
            case UI_TYPE_PICKER:
                return new SuperSignUpPickerViewModel(entity, pickerHandler);
            case UI_TYPE_TEXT_FIELD:
                return new SuperSignUpTextFieldViewModel(entity);
            default:
                Timber.w("Unknown UI type, shown as text field: %s", entity);
                return new SuperSignUpTextFieldViewModel(entity);
        }
    }
}
