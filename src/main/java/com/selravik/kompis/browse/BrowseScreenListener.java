/*
 * Callbacks by which child browse screens ask the host to open the next category, product list or
 * search screen; BrowseFragment implements each by replacing its child fragment.
 */
package com.selravik.kompis.browse;

import com.selravik.kompis.base.browse.model.CatalogElement;
import com.selravik.kompis.base.browse.model.CatalogElementList;

interface BrowseScreenListener {

    void onBrowseSelected(final CatalogElement catalogElement, final boolean isSeasonalCategory);

    void onSubCategorySelected(final CatalogElement catalogElement, final boolean isSeasonalCategory, final boolean enableFab);

    void onFabSelected();

    void onBrowseSelectedNew(final CatalogElementList catalogElementList, final boolean isSeasonalCategory, int categoryLevel);
}
