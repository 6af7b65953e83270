package com.selravik.kompis.search.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.databindings.RecyclerViewInitializer;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.base.view.ActionLiveData;
import com.selravik.kompis.search.SearchRepository;
import com.selravik.kompis.search.adapter.RecentSearchAdapter;
import com.selravik.kompis.search.adapter.SuggestSearchAdapter;
import com.selravik.kompis.search.model.Category;
import com.selravik.kompis.search.model.Product;
import com.selravik.kompis.search.model.Store;
import com.selravik.kompis.search.model.TopSearches;
import com.selravik.kompis.siksearch.model.PopularSearchData;
import com.selravik.kompis.siksearch.model.PopularSearchModel;
import com.selravik.kompis.repository.SikSearchRepository;
import com.selravik.kompis.util.APIStatus;
import com.selravik.kompis.util.Event;
import com.selravik.kompis.util.EventObserver;
import com.selravik.kompis.util.Resource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Backs the search screen. Row clicks reach SearchNavigation, which turns each into a one-shot
 * action the view observes.
 */
public class SuggestSearchViewModel extends ViewModel {

    private static final int SEARCH_PHRASE_THRESHOLD = 1;
    private static final int SEARCH_PHRASE_API_DEBOUCE = 200;

    private final ActionLiveData<Product> mProductsActionLiveData = new ActionLiveData<>();
    private final ActionLiveData<Category> mCategoryActionLiveData = new ActionLiveData<>();
    private final ActionLiveData<Store> mStoreActionLiveData = new ActionLiveData<>();
    private final ActionLiveData<String> mSearchPhraseActionLiveData = new ActionLiveData<>();

    /**
     * Field initializers run in textual order, so this must stay above the adapters. Otherwise
     * they would be built with a null navigation.
     */
    private SearchNavigation mSearchNavigation = new SearchNavigation() {
        @Override
        public void openProduct(final Product product) {
            mProductsActionLiveData.sendAction(product);
        }

        @Override
        public void openCategory(final Category category) {
            mCategoryActionLiveData.sendAction(category);
        }

        @Override
        public void openStore(final Store store) {
            mStoreActionLiveData.sendAction(store);
        }

        @Override
        public void search(final String searchPhrase) {
            mSearchPhraseActionLiveData.sendAction(searchPhrase);
        }
    };
    private SuggestSearchAdapter mSuggestSearchAdapter = new SuggestSearchAdapter(mSearchNavigation);
    private RecentSearchAdapter mRecentSearchAdapter = new RecentSearchAdapter(mSearchNavigation);

    private final ObservableField<String> mSearchPhrase = new ObservableField<>("");

    /**
     * The list starts on the recent-search adapter. It must come after mRecentSearchAdapter so it
     * does not capture null.
     */
    private final ObservableField<RecyclerView.Adapter> mDataAdapter = new ObservableField<>(mRecentSearchAdapter);

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Gives the list a linear layout manager built from the RecyclerView's own context.
     */
    private final RecyclerViewInitializer mRecyclerViewInitializer =
            recyclerView -> recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

    /**
     * Top searches follow the recent phrases in the list. The first answer is enough: the
     * repository's answers are shared with the other search screen.
     */
    private final EventObserver<Resource<PopularSearchModel>> mTopSearchesObserver = new EventObserver<>(resource -> {
        this.mPopularSearch.removeObserver(this.mTopSearchesObserver);
        if (resource.getStatus() == APIStatus.SUCCESS && resource.getData() != null) {
            List<TopSearches.TopSearchPhrases> topSearches = new ArrayList<>();
            for (PopularSearchData popularSearch : resource.getData().getResult()) {
                topSearches.add(new TopSearches.TopSearchPhrases(popularSearch.getText()));
            }
            mRecentSearchAdapter.updateTopSearches(topSearches);
        }
        return Unit.INSTANCE;
    });

    private LiveData<Event<Resource<PopularSearchModel>>> mPopularSearch;

    private final SearchRepository mSearchRepository;
    private final boolean mIsNewSearchFeaturesEnabled;

    /**
     * The flag is stored as mIsNewSearchFeaturesEnabled. Recent phrases load at once for the
     * initial phrase "", and a null phrase also counts as "".
     */
    public SuggestSearchViewModel(final SearchRepository searchRepository, final boolean isSuggestionsEnabled) {
        mSearchRepository = searchRepository;
        mIsNewSearchFeaturesEnabled = isSuggestionsEnabled;
        triggerRecentSearchPhraseUpdate(JavaUtil.safeValue(mSearchPhrase.get(), ""));
        mPopularSearch = SikSearchRepository.INSTANCE.getPopularSearch();
        mPopularSearch.observeForever(mTopSearchesObserver);
    }

    private void triggerRecentSearchPhraseUpdate(final String searchPhrase) {
        // Results are handled on the main thread because they update the adapter. The second
        // argument is true only for a non-empty phrase. The subscription is stored so that
        // clearing cancels it.
        Disposable recentSearchPhraseSubscription = mSearchRepository.getRecentSearchPhrases(searchPhrase)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recentEntities -> {
                    mRecentSearchAdapter.updateRecentSearches(recentEntities, !StringUtil.isEmpty(searchPhrase));
                });
        mCompositeDisposable.add(recentSearchPhraseSubscription);
    }

    @Override
    protected void onCleared() {
        // clear() disposes current subscriptions but leaves the container reusable, so later
        // subscriptions still work.
        mCompositeDisposable.clear();
        mPopularSearch.removeObserver(mTopSearchesObserver);
    }

    /**
     * Lets the owner cancel pending loads before the ViewModel itself is cleared.
     */
    public void cleanUp() {
        mCompositeDisposable.clear();
    }


    public ActionLiveData<Category> getCategoryAction() {
        return mCategoryActionLiveData;
    }

    public ObservableField<RecyclerView.Adapter> getDataAdapter() {
        return mDataAdapter;
    }

    public RecyclerViewInitializer getInitializer() {
        return mRecyclerViewInitializer;
    }

    public ActionLiveData<Product> getProductAction() {
        return mProductsActionLiveData;
    }

    public ObservableField<String> getSearchPhrase() {
        return mSearchPhrase;
    }

    public ActionLiveData<String> getSearchPhraseAction() {
        return mSearchPhraseActionLiveData;
    }

    public ActionLiveData<Store> getStoreAction() {
        return mStoreActionLiveData;
    }

    public interface SearchNavigation {

        void openProduct(Product product);

        void openCategory(Category category);

        void openStore(Store store);

        void search(String searchPhrase);
    }

    /**
     * Always builds a SuggestSearchViewModel with the given repository and flag. Asking it for any
     * other class fails with ClassCastException at the caller.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        private final SearchRepository mSearchRepository;
        private final boolean mIsSuggestionsEnabled;

        public Factory(final SearchRepository searchRepository, final boolean isSuggestionsEnabled) {
            mSearchRepository = searchRepository;
            mIsSuggestionsEnabled = isSuggestionsEnabled;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new SuggestSearchViewModel(mSearchRepository, mIsSuggestionsEnabled);
        }
    }
}
