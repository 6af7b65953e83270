/*
 * View model for a category row in search results, reading the title, product count and image URL
 * from the wrapped Category and sending taps to the shared SearchNavigation.
 */
package com.selravik.kompis.search.viewmodel;

import com.selravik.kompis.search.model.Category;
import com.selravik.kompis.search.model.DisplayItems;

public class SearchCategoryViewModel extends SearchViewModelBase {

    private Category mCategory;

    private final SuggestSearchViewModel.SearchNavigation mSearchNavigation;

    /**
     * The item must be a Category, or the cast throws ClassCastException; with a null navigation,
     * openCategory does nothing.
     */
    public SearchCategoryViewModel(final DisplayItems category, final SuggestSearchViewModel.SearchNavigation searchNavigation) {
        super(category);
        mCategory = (Category) category;
        mSearchNavigation = searchNavigation;
    }

    public String getTitle() {
        return mCategory.getDisplayName();
    }

    public String getNumberOfProducts() {
        return String.valueOf((String.valueOf(mCategory.getProductCount())));
    }

    public String getImageUrl() {
        return mCategory.getAttribute().getImageUrl();
    }

    public void openCategory() {
        if (mSearchNavigation != null) {
            mSearchNavigation.openCategory(mCategory);
        }
    }
}
