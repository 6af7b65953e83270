/*
 * Builds the manual search screen, sets up its toolbar and runs a local range lookup for each
 * phrase the view model posts. A lookup sends the phrase as a one-element list together with the
 * favourite store id. It runs on the io scheduler, delivers on the main thread and shows the
 * progress bar while active. A non-empty result is posted to a LiveData that the hosting activity
 * observes, while an empty result or an error shows a no-result dialog. A new phrase or the view's
 * destruction disposes the previous lookup, so only one is live at a time.
 */
package com.selravik.vision.scan;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;
import com.selravik.kompis.providers.network.LocalRangeService;
import com.selravik.vision.R;
import com.selravik.vision.databinding.ManualSearchViewBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import timber.log.Timber;

public class ManuallySearchFragment extends BaseFragment {

    /**
     * Carries (true, holder) for each non-empty result; no other value is posted here.
     */
    private final MutableLiveData<Pair<Boolean, LocalRangeItemsHolder>> mCompletedSearch = new MutableLiveData<>();
    /**
     * Latest lookup subscription, kept so that a newer search or the view's destruction can cancel
     * it.
     */
    private Disposable mLocalSearchDisposable;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final ManualSearchViewBinding binding = DataBindingUtil.inflate(inflater, R.layout.manual_search_view, container, false);
        final ManualSearchViewModel manualSearchViewModel = new ManualSearchViewModel();
        binding.setSearchViewModel(manualSearchViewModel);

        View view = binding.getRoot();

        Toolbar toolbar = binding.toolbar;
        // The cast needs the host to be an AppCompatActivity, because the toolbar becomes its
        // support action bar.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_black);
            actionBar.setTitle(R.string.enter_article_number);
        }

        // Observing with the view lifecycle owner stops delivery once the view is destroyed, which
        // matches the disposal in onDestroyView.
        manualSearchViewModel.getSearchPhraseLiveData().observe(getViewLifecycleOwner(), searchPhrase -> {
            // Disposing first stops an earlier, slower phrase from delivering after a newer one.
            // Disposal also runs the old doFinally, which hides the progress bar before the new
            // doOnSubscribe shows it again.
            disposeOldSearch();

            mLocalSearchDisposable = LocalRangeService.getInstance().getProductsLocalRange(Collections.singletonList(searchPhrase),
                    AppConfigManager.getInstance().getFavStoreId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(ignored -> manualSearchViewModel.setProgress(true))
                    .doFinally(() -> manualSearchViewModel.setProgress(false))
                    .subscribe(this::handleValidResponse, this::handleError);
        });

        // Auto focus on search text direct show keyboard
        if (binding.searchField.requestFocus()) {
            // Once the search field takes focus, the soft keyboard is forced visible so typing can
            // start at once.
            if (getActivity() != null) {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancels any lookup still running, so its callbacks cannot reach a fragment whose view is
        // gone.
        disposeOldSearch();
        super.onDestroyView();
    }

    private void disposeOldSearch() {
        if (mLocalSearchDisposable != null && !mLocalSearchDisposable.isDisposed()) {
            mLocalSearchDisposable.dispose();
        }
    }

    private void handleValidResponse(LocalRangeItemsHolder localRangeItemsHolder) {
        // A result that arrives after the fragment has detached is logged and dropped.
        if (getContext() == null) {
            Timber.e(new IllegalStateException("Already detached"));
            return;
        }

        // An empty item list goes through the same dialog as a network error, so the activity
        // never receives an empty holder.
        if (localRangeItemsHolder.getHolderItems().isEmpty()) {
            handleError(new IllegalArgumentException("The result was empty"));
            return;
        }

        // postValue hands the pair to the main thread, where the activity's observer picks the
        // destination.
        mCompletedSearch.postValue(new Pair<>(true, localRangeItemsHolder));
    }

    private void handleError(Throwable error) {
        Timber.d(error);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.no_result);
        builder.setMessage(R.string.no_result_message);
        builder.setNegativeButton(R.string.close, (dialog, which) -> dialog.dismiss());
        builder.setCancelable(true);
        builder.show();
    }

    public MutableLiveData<Pair<Boolean, LocalRangeItemsHolder>> getCompletedSearch() {
        return mCompletedSearch;
    }
}
