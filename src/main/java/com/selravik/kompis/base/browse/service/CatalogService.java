/*
 * Holds the process-wide catalog service and the name sorting shared by its implementations.
 * getInstance lazily creates the single CatalogAwsService, which fills mCatalogNew and calls
 * sortCatalogNew on downloaded trees. The abstract methods define the asynchronous fetch and
 * search operations, the older mCatalog tree has its own sort and reset helpers, and
 * filterJunkData strips incomplete product entries in place.
 */
package com.selravik.kompis.base.browse.service;

import com.selravik.kompis.base.AppCache;
import com.selravik.kompis.base.browse.model.CatalogElement;
import com.selravik.kompis.base.browse.model.CatalogElementList;
import com.selravik.kompis.base.browse.model.CatalogListBaseResponse;
import com.selravik.kompis.base.browse.model.CatalogListNewBaseResponse;
import com.selravik.kompis.base.browse.model.CatalogTopElementListing;
import com.selravik.kompis.base.browse.model.ProductListing;
import com.selravik.kompis.base.browse.model.ProductModel;
import com.selravik.kompis.base.filter.model.AppliedFilters;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.ServiceCallback;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public abstract class CatalogService {

	/**
	 * Created once under the class lock in getInstance and never replaced afterwards.
	 */
	private static CatalogService sInstance;
	/**
	 * mCatalog holds the older catalog shape, read and cleared here; mCatalogNew is the tree
	 * filled by getTopElementsAsyncNew.
	 */
	protected CatalogListBaseResponse mCatalog;
	protected CatalogListNewBaseResponse mCatalogNew;

	protected CatalogService() {
	}

	/**
	 * synchronized so that two threads calling at the same time cannot each construct an instance,
	 * which would also register two language listeners.
	 */
	public static synchronized CatalogService getInstance() {
		if (sInstance == null) {
			sInstance = new CatalogAwsService();
		}
		return sInstance;
	}

	/**
	 * Removes through the iterator, so the list is not modified mid-iteration, each item whose
	 * number or type is null, and returns the same object; e.g. three items where one lacks a type
	 * leave two. productListing and its item list must be non-null.
	 */
	protected static ProductListing filterJunkData(ProductListing productListing) {
		Iterator<RetailItemCommunication> result = productListing.getRetailItemComm().iterator();
		while (result.hasNext()) {
			RetailItemCommunication next = result.next();
			if (next.getItemNo() == null || next.getItemType() == null) {
				result.remove();
			}
		}
		return productListing;
	}

	/**
	 * Clears the older in-memory tree and resets all of AppCache; mCatalogNew keeps its value.
	 */
	public void removeCatalogFromCache() {
		mCatalog = null;
		AppCache.getInstance().resetAppCache();
	}

	/**
	 * Both comparators use the default-locale Collator, so names follow locale ordering rules
	 * rather than raw char order; a Collator is fetched on every comparison.
	 */
	private final Comparator<CatalogElement> mCatalogElementComparator = (catalogElement1, catalogElement2) -> Collator.getInstance().compare(catalogElement1.getName(), catalogElement2.getName());
	private final Comparator<CatalogElementList> mCatalogElementListComparator = (catalogElementList1, catalogElementList2) -> Collator.getInstance().compare(catalogElementList1.getName(), catalogElementList2.getName());

	/**
	 * Sorts below each top entry; entries that are null, have no element list or have an empty one
	 * are skipped, and the top-level order is kept.
	 */
	protected void sortCatalog(CatalogListBaseResponse catalog) {
		for (CatalogTopElementListing element : catalog.getCatalogList()) {
			if(element != null && element.getCatalogElementList() != null && !element.getCatalogElementList().getCatalogElementList().isEmpty()) {
				sortCatalog(element.getCatalogElementList().getCatalogElementList());
			}
		}
	}

	/**
	 * The top-level list is not reordered; only each entry's non-empty subcategories are sorted,
	 * recursively.
	 */
	protected void sortCatalogNew(CatalogListNewBaseResponse catalog) {
		for (CatalogElementList catalogElement : catalog.getCatalogList()) {
			if(catalogElement != null && catalogElement.getSubCategories() != null && !catalogElement.getSubCategories().isEmpty()) {
				sortCatalogNew(catalogElement.getSubCategories());
			}
		}
	}

	/**
	 * Sorts the list in place and then descends into each element's subcategory tree, so recursion
	 * depth equals tree depth.
	 */
	private void sortCatalog(List<CatalogElement> catalogElements){
		Collections.sort(catalogElements, mCatalogElementComparator);

		for(CatalogElement element : catalogElements) {
			if(element.getCatalogElementSubCategoryTree() != null && element.getCatalogElementSubCategoryTree().getCatalogElementTree() != null && !element.getCatalogElementSubCategoryTree().getCatalogElementTree().getCatalogElementList().isEmpty()) {
				sortCatalog(element.getCatalogElementSubCategoryTree().getCatalogElementTree().getCatalogElementList());
			}
		}
	}

	/**
	 * Sorts the given list in place, so the caller's catalog object itself ends up reordered, then
	 * recurses into each non-empty subcategory list.
	 */
	private void sortCatalogNew(List<CatalogElementList> catalogElement){
		Collections.sort(catalogElement, mCatalogElementListComparator);

		for(CatalogElementList element : catalogElement) {
			if(element.getSubCategories() != null && !element.getSubCategories().isEmpty()) {
				sortCatalogNew(element.getSubCategories());
			}
		}
	}

	/**
	 * Refreshes without a callback, so the result only lands in mCatalogNew and AppCache.
	 */
	public void getTopElementsAsync() {
		getTopElementsAsyncNew(null);
	}

	/**
	 * May return null, since removeCatalogFromCache and resetCachedCatalogInfo both clear the
	 * field.
	 */
	public CatalogListBaseResponse getCachedCatalogInfo() {
		return mCatalog;
	}

	public void resetCachedCatalogInfo() {
		mCatalog = null;
	}

	public abstract void getTopElementsAsyncNew(ServiceCallback<CatalogListNewBaseResponse> callback);

	public abstract	void getCatalogElementsAsyncNew(String categoryId, String categoryName, String categoryOnlineStatus, AppliedFilters appliedFilters, int pageNumber, String sort, String fieldLimiting, ServiceCallback<ProductModel> callback);

	public abstract void searchItemAsyncNew(String searchString, AppliedFilters searchFilter, int pageNo, String token, int noOfProduct, String sort, String fieldLimiting, final ServiceCallback<ProductModel> callback);

	public abstract void specialDeepLinkSearch(String searchString, String type, AppliedFilters searchfilter, int pageNo, int noOfProduct, String token,  String sort, String fieldLimiting, final ServiceCallback<ProductModel> callback);

}
