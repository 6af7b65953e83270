/*
 * Shows the rows of a sign-up form from the row models given to update, and filters them by
 * account type. It keeps every model in one list and the rows for the chosen account in another.
 * The shown list drives the RecyclerView and every form operation: validation, JSON output,
 * credentials and server errors. Fields of the other account type therefore keep their values but
 * are neither checked nor sent. Models that are not fields are always shown. Check-box changes
 * come back through toggleCheckAll, where mCheckAllState and mUpdatingCheckBoxes keep the
 * check-all box and the other boxes in step. update must run before any row is shown.
 */
package com.selravik.kompis.auth.supersignup.viewmodel;

import android.text.InputType;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selravik.kompis.auth.BR;
import com.selravik.kompis.auth.R;
import com.selravik.kompis.auth.databinding.SuperSignUpCheckBoxBinding;
import com.selravik.kompis.auth.supersignup.remote.SuperSignUpCredentials;
import com.selravik.kompis.auth.supersignup.remote.SuperSignUpError;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import timber.log.Timber;

/**
 * Rows of the sign-up form. It shows the fields of the chosen account type, validates them and
 * collects their values.
 */
public class SignUpAdapter extends RecyclerView.Adapter<SignUpAdapter.ViewHolder>
        implements SuperSignUpViewModel.SignUpAdapterHandler {

    /**
     * Account types of a field: shown for both accounts, only without and only with a family card.
     */
    static final int ACCOUNT_TYPE_ALL = 0;
    /**
     * The values are compared with the result of getAccountType() in isForChosenAccount; any other
     * value counts as ACCOUNT_TYPE_ALL.
     */
    static final int ACCOUNT_TYPE_REGULAR = 1;
    static final int ACCOUNT_TYPE_FAMILY = 2;

    private static final String FAMILY_ACCOUNT_KEY = "familyAccount";

    /**
     * Every model in the order update received it; cleanUpViewModels and the check-all lookup read
     * this list, not the filtered one.
     */
    private final List<BaseObservable> mAllViewModels = new ArrayList<>();
    /**
     * The subset of mAllViewModels for the chosen account, in the same order; RecyclerView
     * positions index this list.
     */
    private final List<BaseObservable> mShownViewModels = new ArrayList<>();
    /**
     * Starts with the family tab, which the sign-up screen selects first.
     */
    private boolean mForFamilyAccount = true;
    /**
     * The check-all state last seen; toggleCheckAll compares the box against it to tell whether
     * the check-all box itself was the one that changed.
     */
    private boolean mCheckAllState;
    /**
     * True while the adapter sets boxes itself, so toggleCheckAll calls caused by those sets
     * return at once instead of recomputing.
     */
    private boolean mUpdatingCheckBoxes;

    public void update(final List<BaseObservable> viewModels) {
        mAllViewModels.clear();
        mAllViewModels.addAll(viewModels);
        // The starting state of the check-all box is read before filtering, so the first toggle is
        // compared against the real state rather than false.
        final SuperSignUpCheckBoxViewModel checkAll = getCheckAllViewModel();
        mCheckAllState = checkAll != null && checkAll.isChecked();
        updateShownViewModels();
    }

    private void updateShownViewModels() {
        mShownViewModels.clear();
        for (final BaseObservable viewModel : mAllViewModels) {
            // Models that are not fields, such as the submit button, pass the filter always;
            // fields pass when their account type fits mForFamilyAccount.
            if (!(viewModel instanceof SuperSignUpFieldViewModelBase) || isForChosenAccount((SuperSignUpFieldViewModelBase) viewModel)) {
                mShownViewModels.add(viewModel);
            }
        }
        // Rows can appear or vanish at any position, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    private boolean isForChosenAccount(final SuperSignUpFieldViewModelBase viewModel) {
        switch (viewModel.getAccountType()) {
            case ACCOUNT_TYPE_REGULAR:
                return !mForFamilyAccount;
            case ACCOUNT_TYPE_FAMILY:
                return mForFamilyAccount;
            default:
                return true;
        }
    }

    /**
     * A new list on each call, holding the shown fields in display order.
     */
    private List<SuperSignUpFieldViewModelBase> getShownFields() {
        final List<SuperSignUpFieldViewModelBase> fields = new ArrayList<>();
        for (final BaseObservable viewModel : mShownViewModels) {
            if (viewModel instanceof SuperSignUpFieldViewModelBase) {
                fields.add((SuperSignUpFieldViewModelBase) viewModel);
            }
        }
        return fields;
    }

    /**
     * Searches all models, so a hidden check-all box is still found; returns null when the form
     * has none, which makes toggleCheckAll do nothing.
     */
    private SuperSignUpCheckBoxViewModel getCheckAllViewModel() {
        for (final BaseObservable viewModel : mAllViewModels) {
            if (viewModel instanceof SuperSignUpCheckBoxViewModel
                    && ((SuperSignUpCheckBoxViewModel) viewModel).getUiType() == SuperSignUpFieldMapper.UI_TYPE_CHECK_ALL) {
                return (SuperSignUpCheckBoxViewModel) viewModel;
            }
        }
        return null;
    }

    /**
     * Called after any check box changed. A change of the check-all box sets all the others; a
     * change of another box makes the check-all box show whether all are checked.
     */
    @Override
    public void toggleCheckAll() {
        final SuperSignUpCheckBoxViewModel checkAll = getCheckAllViewModel();
        if (mUpdatingCheckBoxes || checkAll == null) {
            return;
        }
        // Check-all changed. Example: the state is false and the user ticks check-all, so
        // isChecked is true, the state becomes true and every shown box is set to true. The guard
        // in setCheckBoxes makes the calls those sets cause return early.
        if (checkAll.isChecked() != mCheckAllState) {
            mCheckAllState = checkAll.isChecked();
            setCheckBoxes(mCheckAllState);
            return;
        }
        // Otherwise another box changed, so the state is recomputed over all shown boxes except
        // check-all.
        boolean allChecked = true;
        for (final SuperSignUpFieldViewModelBase field : getShownFields()) {
            if (field instanceof SuperSignUpCheckBoxViewModel && field != checkAll
                    && !((SuperSignUpCheckBoxViewModel) field).isChecked()) {
                allChecked = false;
            }
        }
        // Example: three boxes and check-all are ticked, and the user clears one. allChecked is
        // false, so check-all is cleared with the guard up. Without the guard, that set would come
        // back here.
        if (allChecked != mCheckAllState) {
            mCheckAllState = allChecked;
            mUpdatingCheckBoxes = true;
            checkAll.setChecked(allChecked);
            mUpdatingCheckBoxes = false;
        }
    }

    @Override
    public void toggleFamilyFields(final boolean forFamilyAccount) {
        // Refiltering keeps the values of hidden fields; switching back shows them again as they
        // were.
        mForFamilyAccount = forFamilyAccount;
        updateShownViewModels();
    }

    @Override
    public void setCheckBoxes(final boolean allChecked) {
        mUpdatingCheckBoxes = true;
        for (final SuperSignUpFieldViewModelBase field : getShownFields()) {
            if (field instanceof SuperSignUpCheckBoxViewModel) {
                ((SuperSignUpCheckBoxViewModel) field).setChecked(allChecked);
            }
        }
        mUpdatingCheckBoxes = false;
    }

    /**
     * Validates every shown field, so all of them show their errors at once.
     */
    public boolean validateInputData() {
        // The &= runs validate on every field even after one fails, where && would stop at the
        // first failure.
        boolean isValid = true;
        for (final SuperSignUpFieldViewModelBase field : getShownFields()) {
            isValid &= field.validate();
        }
        return isValid;
    }

    /**
     * The values of the shown fields as one JSON object, keyed by the field keys, with the chosen
     * account type.
     */
    public String getValuesAsJsonString(final boolean isFamilyAccount) {
        final JsonObject values = new JsonObject();
        for (final SuperSignUpFieldViewModelBase field : getShownFields()) {
            // A field may give several pairs; a pair with a null or empty key is dropped.
            for (final Pair<String, Object> pair : field.getOutputData()) {
                if (TextUtils.isEmpty(pair.first)) {
                    continue;
                }
                // Booleans and numbers keep their JSON type, and any other value becomes its
                // toString. Example: ("age", 30) gives "age":30 and ("name", null) gives
                // "name":null.
                if (pair.second instanceof Boolean) {
                    values.addProperty(pair.first, (Boolean) pair.second);
                } else if (pair.second instanceof Number) {
                    values.addProperty(pair.first, (Number) pair.second);
                } else {
                    values.addProperty(pair.first, pair.second == null ? null : pair.second.toString());
                }
            }
        }
        // Added last, so it replaces any field value that uses the same key.
        values.addProperty(FAMILY_ACCOUNT_KEY, isFamilyAccount);
        return values.toString();
    }

    /**
     * The e-mail and password entered, read from the text fields with those input types. Without
     * both nothing is emitted, so no login follows.
     */
    public Observable<SuperSignUpCredentials> getCredentials() {
        // When several fields match a variation, the last one in display order wins.
        String email = null;
        String password = null;
        for (final SuperSignUpFieldViewModelBase field : getShownFields()) {
            if (!(field instanceof SuperSignUpTextFieldViewModel)) {
                continue;
            }
            // Masking drops the class bits. Example: TYPE_CLASS_TEXT |
            // TYPE_TEXT_VARIATION_PASSWORD masks to TYPE_TEXT_VARIATION_PASSWORD, and
            // TYPE_CLASS_TEXT alone masks to 0, which matches neither branch.
            final int variation = field.getInputType() & InputType.TYPE_MASK_VARIATION;
            final String value = ((SuperSignUpTextFieldViewModel) field).getPrimaryValue();
            if (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
                email = value;
            } else if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                password = value;
            }
        }
        // An empty value in a field found here also counts as missing.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            Timber.w("No e-mail or password field, no login after sign-up");
            return Observable.empty();
        }
        return Observable.just(new SuperSignUpCredentials(email, password));
    }

    /**
     * Shows each server error on the field with its key.
     */
    public void updateErrors(final List<SuperSignUpError> errors) {
        // Each error is set on every shown field with an equal key; an error whose key has no
        // shown field is not shown.
        for (final SuperSignUpError error : errors) {
            for (final SuperSignUpFieldViewModelBase field : getShownFields()) {
                if (error.getKey().equals(field.getKey())) {
                    field.setErrorMessage(error.getErrorMessage());
                }
            }
        }
    }

    /**
     * Cleans every model, hidden ones included.
     */
    public void cleanUpViewModels() {
        for (final BaseObservable viewModel : mAllViewModels) {
            if (viewModel instanceof SuperSignUpFieldViewModelBase) {
                ((SuperSignUpFieldViewModelBase) viewModel).cleanUp();
            }
        }
    }

    @Override
    public int getItemViewType(final int position) {
        // The layout resource itself is the view type, so onCreateViewHolder can inflate it
        // directly; text fields and any other model fall through to the text-field layout.
        final BaseObservable viewModel = mShownViewModels.get(position);
        if (viewModel instanceof SuperSignUpButtonViewModel) {
            return R.layout.super_sign_up_button;
        } else if (viewModel instanceof SuperSignUpCheckBoxViewModel) {
            return R.layout.super_sign_up_check_box;
        } else if (viewModel instanceof SuperSignUpCaptchaViewModel) {
            return R.layout.super_sign_up_captcha;
        } else if (viewModel instanceof SuperSignUpPickerViewModel) {
            return R.layout.super_sign_up_picker;
        }
        return R.layout.super_sign_up_text_field;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // viewType is a layout id returned by getItemViewType.
        final ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                viewType, parent, false);
        if (binding instanceof SuperSignUpCheckBoxBinding) {
            // The title may carry a link span, which needs a movement method to be tapped.
            ((SuperSignUpCheckBoxBinding) binding).checkBoxTitle.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Each of the five layouts binds the variable named model, so any row model can be set the
        // same way.
        holder.mBinding.setVariable(BR.model, mShownViewModels.get(position));
        // Bindings are applied at once, so a recycled row does not show the old model's values
        // until the next frame.
        holder.mBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mShownViewModels.size();
    }

    /**
     * Holds the binding so onBindViewHolder can set a new model on a recycled row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding mBinding;

        ViewHolder(final ViewDataBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}
