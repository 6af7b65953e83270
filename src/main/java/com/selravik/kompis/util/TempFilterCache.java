/*
 * Holds filter and product-list state in one lazily created, process-wide instance, so separate
 * screens can hand state over by setting and reading its fields. Setters store the given
 * references as they are, and getters return them. Two reset methods clear different groups of
 * fields, and resetIndex zeroes only the indexes. Only getInstance is synchronized.
 */
package com.selravik.kompis.util;

import com.selravik.kompis.base.browse.model.Filter;
import com.selravik.kompis.base.browse.model.Value;
import com.selravik.kompis.base.filter.model.AppliedFilters;
import com.selravik.kompis.base.filter.model.AvailableFilters;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

import java.util.ArrayList;
import java.util.List;

public class TempFilterCache {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static TempFilterCache sInstance;


    private AvailableFilters mAvailableCachedFilter;
    /**
     * One field backs two accessor pairs: setCachedSortList and setPrevSortList write it, and
     * getCachedSortList and getPrevSortList read it.
     */
    private ArrayList<Value> mCachedSortList;

    private AvailableFilters mAvailableCurrentCachedFilter;
    private AppliedFilters mAppliedCurrentCachedFilters;
    private AvailableFilters mAvalaiblePrevFilters;
    private List<RetailItemCommunication> mOrignalCachedRetailItemComm;
    private List<RetailItemCommunication> mCurrentCachedRetailItemComm;

    /**
     * Reset flag and three selected indexes; the indexes return to 0 through resetIndex or
     * resetFilterCache.
     */
    private boolean mResetFilters;
    private int mColorIndex;
    private int mCategoryIndex;
    private int mPriceIndex;

    /**
     * Neither reset method clears the product count or the filters list.
     */
    private int mOriginalProductCount;
    private List<Filter> filters;


    private TempFilterCache(){
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized TempFilterCache getInstance() {
        if(sInstance == null) {
            sInstance = new TempFilterCache();
        }
        return sInstance;
    }


    public void cacheCurrentRetailItemComm(List<RetailItemCommunication> currentRetailItemComms) {
        mCurrentCachedRetailItemComm = currentRetailItemComms;
    }


    public void cacheOriginalProductCount(int size) {
        mOriginalProductCount = size;
    }

    public void cacheOrignalRetailItemComm(List<RetailItemCommunication> retailItemComm) {
        mOrignalCachedRetailItemComm = retailItemComm;
    }


    public AppliedFilters getAppliedCurrentCachedFilters() {
        return mAppliedCurrentCachedFilters;
    }

    public AvailableFilters getAvailableCachedFilter() {
        return mAvailableCachedFilter;
    }

    public AvailableFilters getAvailableCurrentCachedFilter() {
        return mAvailableCurrentCachedFilter;
    }

    public ArrayList<Value> getCachedSortList() {
        return mCachedSortList;
    }

    public int getCategoryIndex() {
        return mCategoryIndex;
    }

    public int getColorIndex() {
        return mColorIndex;
    }

    public List<RetailItemCommunication> getCurrentCachedRetailItemComm() {
        return mCurrentCachedRetailItemComm;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    public int getOriginalProductCount() {
        return mOriginalProductCount;
    }

    public List<RetailItemCommunication> getOrignalCachedProductListData() {
        return mOrignalCachedRetailItemComm;
    }

    public AvailableFilters getPrevFilter() {
        return mAvalaiblePrevFilters;
    }

    public ArrayList<Value> getPrevSortList() {
        return mCachedSortList;
    }

    public int getPriceIndex() {
        return mPriceIndex;
    }

    public boolean isResetFilters() {
        return mResetFilters;
    }


    /**
     * Clears only the two product lists, leaving filters and indexes as they are.
     */
    public void resetAllCachedRetailItemComm() {
        mOrignalCachedRetailItemComm = null;
        mCurrentCachedRetailItemComm = null;
    }

    /**
     * Clears every filter and product reference and zeroes the indexes; mResetFilters,
     * mOriginalProductCount and filters keep their values.
     */
    public void resetFilterCache() {
        mAvailableCachedFilter = null;
        mCachedSortList = null;
        mAvailableCurrentCachedFilter = null;
        mAppliedCurrentCachedFilters = null;
        mAvalaiblePrevFilters = null;
        mOrignalCachedRetailItemComm = null;
        mCurrentCachedRetailItemComm = null;
        mColorIndex = 0;
        mCategoryIndex = 0;
        mPriceIndex = 0;

    }

    public void resetIndex() {
        mColorIndex = 0;
        mCategoryIndex = 0;
        mPriceIndex = 0;
    }

    public void setAppliedCurrentCachedFilters(AppliedFilters filters) {
        mAppliedCurrentCachedFilters = filters;
    }

    public void setAvailableCachedFilter(AvailableFilters filters) {
        mAvailableCachedFilter = filters;
    }

    public void setAvailableCurrentCachedFilter(AvailableFilters filters) {
        mAvailableCurrentCachedFilter = filters;
    }


    public void setCachedSortList(ArrayList<Value> values) {
        mCachedSortList = values;
    }

    public void setCategoryIndex(int categoryIndex) {
        mCategoryIndex = categoryIndex;
    }

    public void setColorIndex(int colorIndex) {
        mColorIndex = colorIndex;
    }

    public void setFilters(List<Filter> filters) {
        this.filters = filters;
    }

    public void setPrevFilter(AvailableFilters filters) {
        mAvalaiblePrevFilters = filters;
    }

    public void setPrevSortList(ArrayList<Value> values) {
        mCachedSortList = values;
    }

    public void setPriceIndex(int priceIndex) {
        mPriceIndex = priceIndex;
    }

    public void setResetFilters(boolean isResetFilter) {
        mResetFilters = isResetFilter;
    }
}
