package com.selravik.kompis.search.adapter;

import com.selravik.kompis.base.databindings.DataBindingBaseAdapter;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.search.model.TopSearches;
import com.selravik.kompis.search.viewmodel.SearchTopSearchesViewModel;
import com.selravik.kompis.search.viewmodel.SearchViewModelBase;
import com.selravik.kompis.search.viewmodel.SuggestSearchViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is the base class for adapters in search module. Top searches are displayed in the
 * results of search module, whether it is search suggestions or recent search phrases. This class
 * handles top searches and adds them into the main list. Subclasses are responsible for providing
 * the main list.
 */
public abstract class TopSearchAdapter extends DataBindingBaseAdapter<SearchViewHolder> {
    /**
     * Starts empty. The setter accepts any value, including null.
     */
    private String mCurrentSearchPhrase = "";
    /**
     * View models for top search phrases.
     */
    final ArrayList<SearchViewModelBase> mTopSearches = new ArrayList<>();

    /**
     * Handed to every item view model this adapter or its subclasses create.
     */
    final SuggestSearchViewModel.SearchNavigation mSearchNavigation;

    TopSearchAdapter(final SuggestSearchViewModel.SearchNavigation searchNavigation) {
        mSearchNavigation = searchNavigation;
    }

    /**
     * Add top search phrases to the adapter and append them to the main list.
     *
     * @param topSearchPhrases A list of TopSearchPhrases.
     */
    public synchronized void updateTopSearches(final List<TopSearches.TopSearchPhrases> topSearchPhrases) {
        // A null list leaves both lists unchanged.
        if (topSearchPhrases == null) {
            return;
        }
        //Wrap up search phrases with view models. Rows of earlier top searches leave the main list.
        getMainAdapterList().removeAll(mTopSearches);
        mTopSearches.clear();
        for (TopSearches.TopSearchPhrases searchPhrase : topSearchPhrases) {
            mTopSearches.add(new SearchTopSearchesViewModel(searchPhrase, mSearchNavigation));
        }

        // Appends to the end of the subclass's current list and redraws it, since earlier rows may
        // have left.
        List<SearchViewModelBase> mainList = getMainAdapterList();
        mainList.addAll(mTopSearches);
        notifyDataSetChanged();
    }

    /**
     * Subclasses must return their live backing list, not a copy, because items are added to it
     * directly.
     */
    abstract List<SearchViewModelBase> getMainAdapterList();

    public void setCurrentSearchPhrase(final String searchPhrase) {
        mCurrentSearchPhrase = searchPhrase;
    }

    /**
     * Use this method to get current search phrase.
     */
    protected String getCurrentSearchPhrase() {
        return JavaUtil.safeValue(mCurrentSearchPhrase, "");
    }

}
