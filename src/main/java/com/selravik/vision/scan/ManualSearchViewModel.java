/*
 * Holds the state of the manual article number search: the phrase typed so far, whether the search
 * button is enabled, whether the floating hint shows and whether a progress bar is visible. A text
 * watcher writes each edit into the phrase and notifies bound views. The editor search action and
 * the search button both post the phrase to a LiveData that the owning fragment observes in order
 * to start a lookup. The fragment then reports progress back through setProgress.
 */
package com.selravik.vision.scan;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.lifecycle.MutableLiveData;

import com.selravik.kompis.base.util.StringUtil;

@SuppressWarnings("WeakerAccess")
public class ManualSearchViewModel extends BaseObservable {

    /**
     * Phrase length below which the search button stays disabled. For example, seven characters
     * leave it off and eight turn it on.
     */
    private static final int MINIMUM_LENGTH_VALID_SEARCH_PHRASE = 8;

    private final MutableLiveData<String> mSearchPhraseLiveData = new MutableLiveData<>();
    private String mSearchPhrase = "";
    private boolean mShowProgressBar = false;

    public TextWatcher getSearchFieldTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Not needed for anything
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Not needed for anything
            }

            @Override
            public void afterTextChanged(Editable editable) {
                mSearchPhrase = editable.toString();
                // notifyChange() refreshes every bindable property, so the button state and the
                // hint follow each keystroke.
                notifyChange();
            }
        };
    }

    @Bindable
    public boolean isSearchButtonEnabled() {
        return !StringUtil.isEmpty(mSearchPhrase) && mSearchPhrase.length() >= MINIMUM_LENGTH_VALID_SEARCH_PHRASE;
    }

    @Bindable
    public boolean isShowFloatingHint() {
        return !StringUtil.isEmpty(mSearchPhrase);
    }

    @SuppressWarnings("unused")
    public TextView.OnEditorActionListener getOnEditorActionListener() {
        return (v, actionId, event) -> {
            // The keyboard search action posts any non-empty phrase, even one shorter than the
            // button's minimum. Returning true consumes every editor action, including ones that
            // post nothing.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && !StringUtil.isEmpty(mSearchPhrase)) {
                mSearchPhraseLiveData.postValue(mSearchPhrase);
            }
            return true;
        };
    }

    @Bindable
    public boolean isProgressBarVisible() {
        return mShowProgressBar;
    }

    public void search(@Nullable View view) {
        // Posts the phrase as it stands, with no length or emptiness check of its own. The
        // button's enabled state is the only gate on this path.
        mSearchPhraseLiveData.postValue(mSearchPhrase);
    }

    public void setProgress(boolean showProgressBar) {
        mShowProgressBar = showProgressBar;
        notifyChange();
    }

    MutableLiveData<String> getSearchPhraseLiveData() {
        return mSearchPhraseLiveData;
    }
}
