/*
 * Models one catalog node that Gson reads from keys prefixed CatalogElement: an id, a type, a
 * name, a URL and two optional nested trees. Instance checks classify this node by its own type,
 * while static checks classify any raw type string. Every check is null-safe and ignores letter
 * case.
 */
package com.selravik.kompis.base.browse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CatalogElement implements Serializable {

    /**
     * Public top-category type values, one in Latin script and one in Arabic script; no method in
     * this class compares against them.
     */
    public static final String TOP_CATEGORY_ELEMENT_TYPE = "TOP CATEGORY";
    public static final String TOP_CATEGORY_ELEMENT_TYPE_ARABIC = "الفئة العليا";

    /**
     * Package-private type values, matched with equalsIgnoreCase by the checks below, so any
     * letter case in the JSON matches.
     */
    static final String SUB_CATEGORY_ELEMENT_TYPE = "SUB CATEGORY";
    static final String SUB_CATEGORY_CONTAINER_ELEMENT_TYPE = "SUBCATEGORY CONTAINER";
    static final String CHAPTER = "CHAPTER";
    static final String CATEGORY_SYSTEM_CHAPTER = "CATEGORY SYSTEM CHAPTER";

    private static final long serialVersionUID = 8547982419580561811L;
    /**
     * Expose matters only when the Gson instance is built to exclude unannotated fields;
     * SerializedName binds each field to its JSON key.
     */
    @Expose
    @SerializedName("CatalogElementId")
    private String mId;
    @Expose
    @SerializedName("CatalogElementType")
    private String mType;
    @Expose
    @SerializedName("CatalogElementName")
    private String mName;
    @Expose
    @SerializedName("CatalogElementUrl")
    private String mUri;
    @Expose
    @SerializedName("CatalogElementSubTree")
    private CatalogElementSubTree mCatalogElementSubTree;
    @Expose
    @SerializedName("CatalogElementSubCategoryTree")
    private CatalogElementSubCategoryTree mCatalogElementSubCategoryTree;

    public CatalogElement(String id, String type, String name, String uri) {
        this.mId = id;
        this.mType = type;
        this.mName = name;
        this.mUri = uri;
    }

    /**
     * A null type yields false before equalsIgnoreCase runs; e.g. type "Chapter" returns true,
     * while "CATEGORY SYSTEM CHAPTER" returns false here and true in the next check.
     */
    public boolean isElementTypeChapter() {
        return mType != null && mType.equalsIgnoreCase(CHAPTER);
    }

    public boolean isElementTypeSystemChapter() {
        return mType != null && mType.equalsIgnoreCase(CATEGORY_SYSTEM_CHAPTER);
    }

    /**
     * Static, so a raw type string can be classified without an element; null returns false.
     */
    public static boolean isElementTypeSubCategory(String cEType) {
        return cEType != null && cEType.equalsIgnoreCase(SUB_CATEGORY_ELEMENT_TYPE);
    }

    public static boolean isElementTypeSubCategoryContainer(String cEType) {
        return cEType != null && cEType.equalsIgnoreCase(SUB_CATEGORY_CONTAINER_ELEMENT_TYPE);
    }

    /**
     * Null when the JSON lacks this subtree key, as is the other subtree getter.
     */
    public CatalogElementSubCategoryTree getCatalogElementSubCategoryTree() {
        return mCatalogElementSubCategoryTree;
    }

    public CatalogElementSubTree getCatalogElementSubTree() {
        return mCatalogElementSubTree;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getType() {
        return mType;
    }

    public String getUri() {
        return mUri;
    }
}
