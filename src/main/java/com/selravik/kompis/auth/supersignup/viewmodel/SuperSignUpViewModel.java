/*
 * Screen-level sign-up ViewModel. On construction it loads field entities from the repository,
 * maps each one to a field view model, adds a button last, and fills the shared adapter. A tab
 * layout switches between the family and the other account type and shows or hides fields to
 * match. attemptSignUp validates, serialises the values, signs up, then logs in with credentials
 * from the adapter and passes a successful auth to UserRepository. Load and sign-up failures with
 * a non-empty message are posted for a snackbar. Subscriptions and field view models are cleaned
 * up in onCleared.
 */
package com.selravik.kompis.auth.supersignup.viewmodel;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.selravik.kompis.auth.supersignup.SuperSignUpRepository;
import com.selravik.kompis.auth.user.UserRepository;
import com.selravik.kompis.auth.user.db.UserDatabase;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.databindings.RecyclerViewInitializer;
import com.selravik.kompis.base.databindings.TabLayoutBindings;
import com.selravik.kompis.base.user.model.AuthResponse;
import com.selravik.kompis.base.util.JavaUtil;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SuperSignUpViewModel extends ViewModel {

    /**
     * Position of the family tab. Any other position is treated as the non-family account.
     */
    private static final int FAMILY_TAB_INDEX = 1;

    private MutableLiveData<String> mSnackbarErrorMessage = new MutableLiveData<>();
    /**
     * Defaults to true, which matches the tab the initializer pre-selects. It also stays true when
     * the tabs are hidden.
     */
    private ObservableField<Boolean> mIsFamilyAccount = new ObservableField<Boolean>(true);
    /**
     * Carries the field whose picker the view should open. Fields post to it through
     * mLocalPickerHandler.
     */
    private MutableLiveData<SuperSignUpFieldViewModelBase>
            mPickerObservable = new MutableLiveData<>();
    /**
     * One adapter instance that owns every field view model. The RecyclerView, the mapper and the
     * tab listener all use this same instance.
     */
    private SignUpAdapter mSignUpAdapter = new SignUpAdapter();
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private final SuperSignUpRepository mSignUpRepository;

    /**
     * postValue works from any thread. LiveData may merge quick successive posts into the last
     * one.
     */
    private final PickerHandler mLocalPickerHandler = viewModel -> mPickerObservable.postValue(
            viewModel);

    private final RecyclerViewInitializer mRecyclerViewInitializer = recycler -> {
        final LinearLayoutManager layoutManager =
                new LinearLayoutManager(recycler.getContext());
        recycler.setAdapter(mSignUpAdapter);
        recycler.setLayoutManager(layoutManager);
    };

    /**
     * Handed to the button view model, so pressing it runs attemptSignUp.
     */
    private final SignUpHandler mSignUpHandler = this::attemptSignUp;

    private final TabLayoutBindings.TabLayoutInitializer mTabLayoutInitializer =
            (TabLayout tabLayout) -> {

        // Without full membership the tabs are hidden and no listener is added, so
        // toggleFamilyFields is never called from here.
        if (!AppConfigManager.getInstance().isMemberFull()) {
            tabLayout.setVisibility(View.GONE);
            return;
        }
        // getTabAt returns null when fewer than two tabs exist, and then nothing is pre-selected.
        TabLayout.Tab tab = tabLayout.getTabAt(FAMILY_TAB_INDEX);
        if (tab != null) {
            // The tab is selected before the listener is attached, so this first selection does
            // not call toggleFamilyFields.
            tab.select();
            mIsFamilyAccount.set(true);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                final boolean selectedFamilyTab = tab.getPosition() == FAMILY_TAB_INDEX;
                mIsFamilyAccount.set(selectedFamilyTab);
                mSignUpAdapter.toggleFamilyFields(selectedFamilyTab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });
    };

    public SuperSignUpViewModel() {
        mSignUpRepository = SuperSignUpRepository.getInstance();

        // The single list of entities is flattened into items, mapped on the main thread,
        // collected back into a list, and delivered to the subscriber. No subscribeOn is set, so
        // the upstream runs wherever the repository schedules it.
        mCompositeDisposable.add(mSignUpRepository.getSignUpFields()
                .toFlowable()
                .flatMap(Flowable::fromIterable)
                .observeOn(AndroidSchedulers.mainThread())
                .map(superSignUpEntity -> SuperSignUpFieldMapper.mapToViewModel(superSignUpEntity,
                        mSignUpAdapter, mLocalPickerHandler))
                .toList()
                .subscribe(viewModels -> {
                    // The button is appended after all mapped fields, so it is always the last
                    // row.
                    viewModels.add(new SuperSignUpButtonViewModel(mSignUpHandler));
                    mSignUpAdapter.update(viewModels);
                }, e -> {
                    // Errors without a message are dropped silently.
                    if (!TextUtils.isEmpty(e.getMessage())) {
                        mSnackbarErrorMessage.postValue(e.getMessage());
                    }
                }));
    }

    @Override
    protected void onCleared() {
        // Field view models are cleaned first, which also cancels a pending captcha fetch, and
        // then this model's own subscriptions are disposed.
        mSignUpAdapter.cleanUpViewModels();
        mCompositeDisposable.dispose();
    }

    private void attemptSignUp() {
        // Stops before any request when a field is invalid. The fields have already shown their
        // own errors during validation.
        if (!mSignUpAdapter.validateInputData()) {
            return;
        }

        // A null flag counts as a non-family account.
        final boolean isFamilyAccount =
                JavaUtil.safeValue(mIsFamilyAccount.get(), false);
        final String jsonUserData = mSignUpAdapter.getValuesAsJsonString(isFamilyAccount);

        // Chain: sign-up request, then on success the credentials from the adapter, then the login
        // request. Only auth responses reporting success reach the subscriber.
        final Disposable disposable = mSignUpRepository.signUp(jsonUserData).toObservable()
                .flatMap(signUpResponse -> {
                    if (signUpResponse.isSuccessful()) {
                        return mSignUpAdapter.getCredentials();
                    }

                    // Server errors are routed to the matching fields. The Throwable has a null
                    // message, so no snackbar appears for this path.
                    mSignUpAdapter.updateErrors(signUpResponse.getErrors());
                    return Observable.error(new Throwable());
                })
                .flatMap(loginBody -> mSignUpRepository.login(loginBody).toObservable())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .filter(AuthResponse::isAuthSuccessful)
                .subscribe(stemAuthResponse -> {
                    // Runs on an io thread because of observeOn(io). A login that is not
                    // successful is filtered out and produces neither this call nor an error.
                    UserRepository.getInstance(UserDatabase.getInstance())
                            .handleLoginResponse(stemAuthResponse);
                }, e -> {
                    if (!TextUtils.isEmpty(e.getMessage())) {
                        mSnackbarErrorMessage.postValue(e.getMessage());
                    }
                });

        mCompositeDisposable.add(disposable);
    }

    public LiveData<String> getErrorMessages() {
        return mSnackbarErrorMessage;
    }

    public RecyclerViewInitializer getInitializer() {
        return mRecyclerViewInitializer;
    }

    public ObservableField<Boolean> getIsFamilyAccount() {
        return mIsFamilyAccount;
    }

    public LiveData<SuperSignUpFieldViewModelBase> getPickerHandler() {
        return mPickerObservable;
    }

    public TabLayoutBindings.TabLayoutInitializer getTabLayoutInitializer() {
        return mTabLayoutInitializer;
    }

    /**
     * Callbacks from the field view models to the adapter: check-all sync, account-type switching
     * and setting every checkbox at once.
     */
    interface SignUpAdapterHandler {
        void toggleCheckAll();
        void toggleFamilyFields(final boolean forFamilyAccount);
        void setCheckBoxes(final boolean allChecked);
    }

    interface SignUpHandler {
        void attemptSignUp();
    }

    /**
     * Always builds a SuperSignUpViewModel whatever class is requested, so it must only be used
     * for this type. Any other class fails with ClassCastException at the caller.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull final Class<T> modelClass) {
            //noinspection unchecked
            return (T) new SuperSignUpViewModel();
        }
    }
}
