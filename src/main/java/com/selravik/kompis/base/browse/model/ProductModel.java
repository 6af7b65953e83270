/*
 * Combines a listing response with the request and screen state around it. Gson fills the exposed
 * fields from their JSON keys: products, total count, filters, moreToken, sort and category.
 * Callers set the remaining fields through setters: sort choice, search label, category id, filter
 * selection, image body, source flags and slider data. Getters return stored values as they are,
 * with no defaults or copies.
 */
package com.selravik.kompis.base.browse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.slidermodel.SliderModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductModel implements Serializable {

    /**
     * Sort id and name are not mapped to JSON keys; they are set apart from the parsed sort
     * object.
     */
    private String sortId, sortName;
    private String searchLabel;

    @Expose
    @SerializedName("products")
    private List<Product> products = null;
    @Expose
    @SerializedName("totalProductCount")
    private int totalProductCount;

    @Expose
    @SerializedName("filters")
    private List<Filter> filters = null;

    @Expose
    @SerializedName("moreToken")
    private String moreToken;

    @Expose
    @SerializedName("sort")
    private Sort sort;

    @Expose
    @SerializedName("category")
    private Category category;

    private String categoryId;

    /**
     * These flags default to false and change only through their setters.
     */
    private boolean isDeepLinkSearch;
    private boolean isFilterApplied;
    private boolean isFromVisualSearch;

    private boolean isGenaPage;

    private String groupName;

    /**
     * Declared as ArrayList, so setFilterName needs an ArrayList, not just any List.
     */
    private ArrayList<String> filterName;

    private String filterValue;

    private ImageUploadRequestBody imageUploadRequestBody;

    /**
     * Transient, so Java serialization skips it, and Gson skips transient fields by default. After
     * a round trip, getSliderData returns null until setSliderData runs again.
     */
    private transient SliderModel sliderModel;

    /**
     * Boxes the primitive count, so the result is never null; a missing key leaves 0.
     */
    public Integer getTotalProductCount() {
        return totalProductCount;
    }

    public Category getCategory() {
        return category;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public ArrayList<String> getFilterName() {
        return filterName;
    }

    public String getFilterValue() {
        return filterValue;
    }
    public List<Filter> getFilters() {
        return filters;
    }

    public String getGroupName() {
        return groupName;
    }

    public ImageUploadRequestBody getImageUploadRequestBody() {
        return imageUploadRequestBody;
    }

    public String getMoreToken() {
        return moreToken;
    }

    public List<Product> getProducts() {
        return products;
    }

    public String getSearchLabel() {
        return searchLabel;
    }

    /**
     * The accessor names say slider data, but they read and write the same transient sliderModel
     * field.
     */
    public SliderModel getSliderData() {
        return sliderModel;
    }

    public Sort getSort() {
        return sort;
    }

    public String getSortId() {
        return sortId;
    }

    public String getSortName() {
        return sortName;
    }

    public boolean isDeepLinkSearch() {
        return isDeepLinkSearch;
    }

    public boolean isFilterApplied() {
        return isFilterApplied;
    }

    public boolean isFromVisualSearch() {
        return isFromVisualSearch;
    }

    public boolean isGenaPage() {
        return isGenaPage;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDeepLinkSearch(boolean deepLinkSearch) {
        isDeepLinkSearch = deepLinkSearch;
    }

    public void setFilterApplied(boolean filterApplied) {
        isFilterApplied = filterApplied;
    }

    public void setFilterName(ArrayList<String> filterName) {
        this.filterName = filterName;
    }

    public void setFilterValue(String filterValue) {
        this.filterValue = filterValue;
    }

    public void setFilters(List<Filter> filters) {
        this.filters = filters;
    }

    public void setFromVisualSearch(boolean fromVisualSearch) {
        isFromVisualSearch = fromVisualSearch;
    }

    public void setGenaPage(boolean genaPage) {
        isGenaPage = genaPage;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setImageUploadRequestBody(ImageUploadRequestBody imageUploadRequestBody) {
        this.imageUploadRequestBody = imageUploadRequestBody;
    }

    public void setMoreToken(String moreToken) {
        this.moreToken = moreToken;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public void setSearchLabel(String searchLabel) {
        this.searchLabel = searchLabel;
    }

    public void setSliderData(SliderModel sliderData) {
        this.sliderModel = sliderData;
    }

    public void setSort(Sort sort) {
        this.sort = sort;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public void setTotalProductCount(int totalProductCount) {
        this.totalProductCount = totalProductCount;
    }
}
