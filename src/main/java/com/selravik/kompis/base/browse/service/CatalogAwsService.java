/*
 * Fetches catalog data from the catalog REST backend through Retrofit and reports each result
 * asynchronously to a ServiceCallback. The top-level category tree is served from AppCache when
 * present; otherwise it is downloaded, optionally sorted by the base class, stamped with time,
 * country and language, and written back to the cache. Product searches build a call on the nested
 * CatalogNetworkService, whose path segments take the current retail and language codes from
 * AppConfigManager. ProductListingNewCallback then maps success, 204 and failures onto
 * callbackDone. A language change re-requests the top catalog through the listener registered at
 * construction.
 */
package com.selravik.kompis.base.browse.service;

import android.text.TextUtils;

import com.selravik.kompis.base.AppCache;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.BaseAnalytics;
import com.selravik.kompis.base.browse.model.CatalogListNewBaseResponse;
import com.selravik.kompis.base.browse.model.ProductListing;
import com.selravik.kompis.base.browse.model.ProductModel;
import com.selravik.kompis.base.filter.model.AppliedFilters;
import com.selravik.kompis.base.network.RequestUtil;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.ServiceCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import timber.log.Timber;

class CatalogAwsService extends CatalogService implements AppConfigManager.LanguageListener {

	/**
	 * These names are used both as Retrofit query keys and as keys of the map from getQueryParams,
	 * so renaming one changes either the wire parameter or the lookup that feeds it.
	 */
	private static final String FILTER = "filter";
	private static final String SORT_TYPE = "sorttype";
	private static final String SORT_ORDER = "sortorder";
	private static final String CHAPTER_ID = "chapterid";
	private static final String COLOR = "color";
	private static final String PRICE = "price";
	private static final String SYSTEM_CHAPTER_ID = "systemchapterid";
	private static final String BUYABLE_ONLINE = "buyableonline";
	private static final String TOKEN = "token";
	private static final String  INDEX_FROM= "indexFrom";
	private static final String  INDEX_TO= "indexTo";

	interface CatalogNetworkService {

		@GET("catalog/v1/{cc}/{lc}/sikproductsearch")
		Call<ProductModel> searchCatalogNew(@Path("cc") String countryCode,
											@Path("lc") String languageCode,
											@Query("q") String searchString,
											@Query("token") String token,
											@Query("pcount") String noOfProduct,
											@Query(SORT_TYPE) String sortType,
											@Query(SORT_ORDER) String sortOrder,
											@Query(CHAPTER_ID) String chapterId,
											@Query(COLOR) String color, @Query(PRICE) String price,
											@Query(SYSTEM_CHAPTER_ID) String systemChapterId,
											@Query(BUYABLE_ONLINE) String buyableOnline,
											@Query(FILTER) String filter,
											@Query("sort") String sort);

		/**
		 * The paged endpoints take pindex and pcount as ints, so those two are always sent, unlike
		 * the String parameters.
		 */
		@GET("catalog/v1/{cc}/{lc}/sikgrouppagesearch")
		Call<ProductModel> getSikGroupPageSearch(
				@Path("cc") String countryCode,
				@Path("lc") String languageCode,
				@Query("pindex") int pIndex,
				@Query("pcount") int pCount,
				@Query(TOKEN) String token,
				@Query("group") String group,
				@Query(FILTER) String filter,
				@Query("sort") String sort);

		@GET("catalog/v1/{cc}/{lc}/sikspecialdeeplinksearch")
		Call<ProductModel> getSpecialDeepLinkSearch(@Path("cc") String countryCode,
													@Path("lc") String languageCode,
													@Query("pindex") int pIndex,
													@Query("pcount") int pCount,
													@Query(TOKEN) String token,
													@Query("special") String special,
													@Query(FILTER) String filter,
													@Query("sort") String sort);

		@GET("catalog/v1/{cc}/{lc}/sikcategorysearch")
		Call<ProductModel> getCategorySearch(@Path("cc") String countryCode,
											 @Path("lc") String languageCode,
											 @Query("pindex") int pIndex,
											 @Query("pcount") int pCount,
											 @Query("category") String category,
											 @Query(FILTER) String filter,
											 @Query("sort") String sort);

		/**
		 * Returns the whole category tree for one country and language, with no paging or filters.
		 */
		@GET("catalog/v1/{cc}/{lc}/retail/rc/products")
		Call<CatalogListNewBaseResponse> getRCCatalog(@Path("cc") String countryCode, @Path("lc") String languageCode);

	}

	/**
	 * Registering here means the singleton created by CatalogService.getInstance receives language
	 * changes as soon as it exists.
	 */
	protected CatalogAwsService() {
		AppConfigManager.getInstance().registerLanguageListener(this);
	}

	/**
	 * Cache first: when AppCache holds a catalog, the callback gets it synchronously and no
	 * request is made; otherwise the result arrives later on Retrofit's callback. A null callback
	 * is allowed on every path.
	 */
	@Override
	public void getTopElementsAsyncNew(ServiceCallback<CatalogListNewBaseResponse> callback) {
		Timber.d("getTopElementsAsync");

		mCatalogNew = AppCache.getInstance().getRCCatalogListResponse();

		if (mCatalogNew != null) {
			if (callback != null) {
				callback.callbackDone(mCatalogNew, null);
			}
			return;
		}

		// The retail and language codes are read at call time, so the request always reflects the
		// current configuration.
		Call<CatalogListNewBaseResponse> call = RetrofitHelper.getRetrofit().create(CatalogNetworkService.class)
				.getRCCatalog(AppConfigManager.getInstance().getRetailCode(),
						AppConfigManager.getInstance().getLanguageCode());
		// Reading request().url() only serves the debug log; building the request can throw when
		// the country code is null, and the catch lets execution go on to enqueue.
		try {
			Timber.d("Enqueue url: %s", call.request().url());
		} catch(Exception e){
			Timber.e("CC value must not be null");
		}

		call.enqueue(new Callback<CatalogListNewBaseResponse>() {
			@Override
			public void onResponse(Call<CatalogListNewBaseResponse> call, Response<CatalogListNewBaseResponse> response) {
				// A 2xx other than 204 stores the body, which may be null, in mCatalogNew; a 204
				// reports (null, null) and leaves the field and the cache untouched.
				if (response.isSuccessful()) {
					// We must be able to handle no content. Not typical, but still a valid response
					if (response.code() != 204) {
						mCatalogNew = response.body();
						// Name sorting runs only when isNwpSupported is false and the remote
						// config sort flag is on; otherwise the server order is kept.
						if(!AppConfigManager.getInstance().isNwpSupported() && AppRemoteConfig.getInstance().isSortEnabled()) {
							sortCatalogNew(mCatalogNew);
						}
						// Only a non-null catalog with at least one entry is stamped and cached,
						// so an empty list still reaches the callback but never overwrites the
						// cache; a cache write IOException is only logged.
						if(mCatalogNew!=null && !mCatalogNew.getCatalogList().isEmpty()){
							mCatalogNew.setLastUpdatedTime(System.currentTimeMillis());
							mCatalogNew.setCountryCode(AppConfigManager.getInstance().getRetailCodeWithDefault());
							mCatalogNew.setLanguageCode(AppConfigManager.getInstance().getLanguageCodeWithDefault());
							try {
								AppCache.getInstance().updateRCTopCatalogInfo(mCatalogNew);
							} catch (IOException e) {
								Timber.w(e, "Unable to update top catalog info in cache");
							}
						}
						if (callback != null) {
							// The service call only fails if the response was not successful
							callback.callbackDone(mCatalogNew, null);
						}
					} else {
						// 204, no content
						if (callback != null) {
							callback.callbackDone(null, null);
						}
					}
				} else {
					// A non-2xx status becomes an Exception carrying the code, e.g. a 503 gives
					// "onRequestFailure, response code: 503".
					Exception exception = new Exception("onRequestFailure, response code: " + response.code());
					Timber.w(exception);
					if (callback != null) {
						callback.callbackDone(null, exception);
					}
				}
			}

			@Override
			public void onFailure(Call<CatalogListNewBaseResponse> call, Throwable t) {
				Timber.w(t, "Unable to get catalog list");
				if (callback != null) {
					// Transport failures such as no network or a parse error are wrapped so the
					// callback always receives an Exception rather than a Throwable.
					callback.callbackDone(null, new Exception(t));
				}
			}
		});
	}

	/**
	 * Sends categoryId, pageNumber, sort and fieldLimiting to the category search endpoint;
	 * categoryName and categoryOnlineStatus do not reach the request.
	 */
	@Override
	public void getCatalogElementsAsyncNew(String categoryId, String categoryName, String categoryOnlineStatus, AppliedFilters appliedFilters, int pageNumber,
										   String sort, String fieldLimiting, ServiceCallback<ProductModel> callback) {
		Map<String, String> queryParams = getQueryParams(pageNumber, appliedFilters);
		CatalogNetworkService catalogService = RetrofitHelper.getRetrofit().create(CatalogNetworkService.class);
		String chapterId = queryParams.get(CHAPTER_ID);
		// The page size is fixed at RequestUtil.PAGE_SIZE and pageNumber is sent as pindex.
		// fieldLimiting travels in the filter parameter.
		Call<ProductModel> mCall = catalogService.getCategorySearch(AppConfigManager.getInstance().getRetailCode(),
				AppConfigManager.getInstance().getLanguageCode(), pageNumber, RequestUtil.PAGE_SIZE,
				categoryId, fieldLimiting, sort);

		try {
			Timber.d("Enqueue url: %s", mCall.request().url());
		} catch(Exception e){
			Timber.e(e, "CC value must not be null");
		}

		mCall.enqueue(new ProductListingNewCallback(callback));
	}

	/**
	 * Blank or null search text is answered at once with (null, null), with no analytics and no
	 * request; callback is dereferenced without a null check, so it must be non-null.
	 */
	@Override
	public void searchItemAsyncNew(String searchString, AppliedFilters searchfilter, int pageNo, String token, int noOfProduct, String sort, String fieldLimiting, final ServiceCallback<ProductModel> callback) {
		if (TextUtils.isEmpty(searchString)) {
			Timber.w("Trying to search for empty string, return null");
			callback.callbackDone(null, null);
			return;
		}

		// Tracking happens before the request, so a phrase is recorded even if the search later
		// fails.
		BaseAnalytics.trackSearchPhrase(searchString);

		// Filter fields come from the map, and keys missing because searchfilter was null yield
		// null, which Retrofit omits. fieldLimiting is sent as the filter parameter and
		// noOfProduct as its decimal string, e.g. 24 becomes "24".
		Map<String, String> queryParams = getQueryParams(pageNo, searchfilter);
		Call<ProductModel> call = RetrofitHelper.getRetrofit().create(CatalogNetworkService.class)
				.searchCatalogNew(AppConfigManager.getInstance().getRetailCode(),
						AppConfigManager.getInstance().getLanguageCode(),
						searchString, token,
						String.valueOf(noOfProduct),
						queryParams.get(SORT_TYPE),
						queryParams.get(SORT_ORDER),
						queryParams.get(CHAPTER_ID),
						queryParams.get(COLOR), queryParams.get(PRICE),
						queryParams.get(SYSTEM_CHAPTER_ID),
						queryParams.get(BUYABLE_ONLINE),
						fieldLimiting, sort);

		try {
			Timber.d("Enqueue url: %s", call.request().url());
		} catch(Exception e){
			Timber.e("CC value must not be null");
		}
		call.enqueue(new ProductListingNewCallback(callback));
	}

	/**
	 * Uses the same empty-text guard and analytics as searchItemAsyncNew; then type chooses the
	 * endpoint, and searchString is sent as its group or special value.
	 */
	@Override
	public void specialDeepLinkSearch(String searchString, String type, AppliedFilters searchfilter, int pageNo, int noOfProduct, String token, String sort, String fieldLimiting, final ServiceCallback<ProductModel> callback) {
		if (TextUtils.isEmpty(searchString)) {
			Timber.w("Trying to search for empty string, return null");
			callback.callbackDone(null, null);
			return;
		}

		BaseAnalytics.trackSearchPhrase(searchString);

		getQueryParams(pageNo, searchfilter);
		Call<ProductModel> call;
		CatalogNetworkService catalogService = RetrofitHelper.getRetrofit().create(CatalogNetworkService.class);

		// A type equal to "gena", ignoring case, goes to the group page search, and every other
		// value goes to the special deep-link search. type must be non-null because it is
		// dereferenced here.
		if (type.equalsIgnoreCase("gena")) {
			call = catalogService.getSikGroupPageSearch(AppConfigManager.getInstance().getRetailCode(),
					AppConfigManager.getInstance().getLanguageCode(),
					pageNo, noOfProduct, token, searchString, fieldLimiting, sort);
		} else {
			call = catalogService.getSpecialDeepLinkSearch(AppConfigManager.getInstance().getRetailCode(),
					AppConfigManager.getInstance().getLanguageCode(),
					pageNo, noOfProduct, token, searchString, fieldLimiting, sort);
		}
		try {
			Timber.d("Enqueue url: %s", call.request().url());
		} catch(Exception e){
			Timber.e("CC value must not be null");
		}

		call.enqueue(new ProductListingNewCallback(callback));
	}

	/**
	 * Builds filter parameters. For pageNo -1 the index range is skipped; for any other page
	 * RequestUtil supplies the first and last indices. Sort order is added only when it equals 1,
	 * so 0 leaves the key absent. buyableonline becomes "true" or "false", and a null filter
	 * yields at most the two index entries.
	 */
	private Map<String, String> getQueryParams(int pageNo, AppliedFilters searchfilter) {
		Map<String, String> queryParams = new HashMap<>();
		if (pageNo != -1) {
			queryParams.put(INDEX_FROM, String.valueOf(RequestUtil.getStartIndexForPage(pageNo)));
			queryParams.put(INDEX_TO, String.valueOf(RequestUtil.getLastIndexForPage(pageNo)));
		}

		if (searchfilter != null) {
			queryParams.put(SORT_TYPE, searchfilter.getSortType());
			if (searchfilter.getSortOrder() == 1) {
				queryParams.put(SORT_ORDER, String.valueOf(searchfilter.getSortOrder()));
			}
			queryParams.put(CHAPTER_ID, searchfilter.getChapterId());
			queryParams.put(COLOR, searchfilter.getColor());
			queryParams.put(PRICE, searchfilter.getPrice());
			queryParams.put(SYSTEM_CHAPTER_ID, searchfilter.getSystemChapterId());
			queryParams.put(BUYABLE_ONLINE, searchfilter.isAvailableOnline() + "");
		}
		return queryParams;
	}

	/**
	 * Goes through getTopElementsAsync with no callback, and getTopElementsAsyncNew returns any
	 * catalog already held by AppCache, so a download happens only when the cache is empty.
	 */
	@Override
	public void onLanguageChanged() {
		Timber.d("Language changed get catalog as per language");
		getTopElementsAsync();
	}


	/**
	 * Maps Retrofit outcomes onto ServiceCallback: success with a body gives (body, null), 204
	 * gives (null, null), and an HTTP error or transport failure gives (null, exception).
	 * mCallback is called unchecked, so it must be non-null.
	 */
	private static class ProductListingNewCallback implements Callback<ProductModel> {
		private final ServiceCallback<ProductModel> mCallback;

		ProductListingNewCallback(ServiceCallback<ProductModel> callback) {
			mCallback = callback;
		}

		@Override
		public void onResponse(Call<ProductModel> call, Response<ProductModel> response) {
			if (response.isSuccessful()) {
				// We must be able to handle no content. Not typical, but still a valid response
				if (response.code() != 204) {
					ProductModel productListing = response.body();
					// The service call only fails if the response was not successful
					mCallback.callbackDone(productListing, null);
				} else {
					// 204, no content
					mCallback.callbackDone(null, null);
				}
			} else {
				Exception exception = new Exception("onRequestFailure, response code: " + response.code());
				Timber.w(exception);
				mCallback.callbackDone(null, exception);
			}
		}

		@Override
		public void onFailure(Call<ProductModel> call, Throwable t) {
			Timber.w(t, "Unable to get product list search results");
			mCallback.callbackDone(null, new Exception(t));
		}
	}

	/**
	 * Uses the same mapping as ProductListingNewCallback, except that a successful body first
	 * passes through filterJunkData, which drops entries lacking an item number or type.
	 */
	private static class ProductListingCallback implements Callback<ProductListing> {
		private final ServiceCallback<ProductListing> mCallback;

		ProductListingCallback(ServiceCallback<ProductListing> callback) {
			mCallback = callback;
		}

		@Override
		public void onResponse(Call<ProductListing> call, Response<ProductListing> response) {
			if (response.isSuccessful()) {
				// We must be able to handle no content. Not typical, but still a valid response
				if (response.code() != 204) {
					ProductListing productListing = filterJunkData(response.body());
					// The service call only fails if the response was not successful
					mCallback.callbackDone(productListing, null);
				} else {
					// 204, no content
					mCallback.callbackDone(null, null);
				}
			} else {
				Exception exception = new Exception("onRequestFailure, response code: " + response.code());
				Timber.w(exception);
				mCallback.callbackDone(null, exception);
			}
		}

		@Override
		public void onFailure(Call<ProductListing> call, Throwable t) {
			Timber.w(t, "Unable to get product list search results");
			mCallback.callbackDone(null, new Exception(t));
		}
	}
}
