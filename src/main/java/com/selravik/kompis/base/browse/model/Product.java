/*
 * Represents one product from a listing response. Gson fills the exposed fields from their JSON
 * keys. Three unannotated flags hold screen state that callers set after parsing: a failed call,
 * wishlist membership and an animation toggle. Every field has both a getter and a setter. The
 * class is Serializable, so it can go through Java serialization along with its nested retail item
 * data.
 */
package com.selravik.kompis.base.browse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

import java.io.Serializable;

public class Product implements Serializable {

    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Nested retail item data, and the only object-typed field here; it is null when the key is
     * missing.
     */
    @Expose
    @SerializedName("retailItemComm")
    private RetailItemCommunication retailItemComm;
    @Expose
    @SerializedName("itemMeasureReferenceText")
    private String itemMeasureReferenceText;

    /**
     * Returns the Boolean wrapper, which is null when the key is absent; unboxing that null into a
     * boolean throws NullPointerException.
     */
    public Boolean getAvailableInMoreOptions() {
        return availableInMoreOptions;
    }

    @Expose
    @SerializedName("availableInMoreOptions")
    private Boolean availableInMoreOptions;

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("itemNo")
    private String itemNo;
    /**
     * Kept as text exactly as received; no numeric parsing or currency handling happens here.
     */
    @Expose
    @SerializedName("oldPrice")
    private String oldPrice;
    @Expose
    @SerializedName("pipUrl")
    private String pipUrl;
    /**
     * A Boolean wrapper like availableInMoreOptions, so null is a third state distinct from false.
     */
    @Expose
    @SerializedName("onlineSellable")
    private Boolean onlineSellable;
    @Expose
    @SerializedName("mainImageUrl")
    private String mainImageUrl;
    @Expose
    @SerializedName("itemType")
    private String itemType;
    @Expose
    @SerializedName("typeName")
    private String typeName;

    /**
     * These three flags have no Expose or SerializedName. A Gson set to exclude unannotated fields
     * skips them; otherwise Gson maps them by field name. All three default to false.
     */
    private boolean isApiSuccessFailed;

    private boolean isProductAddedInWishlist;

    private boolean showBouncingBallAnimation;

    public String getItemMeasureReferenceText() {
        return itemMeasureReferenceText;
    }

    public String getId() {
        return id;
    }

    public String getItemNo() {
        return itemNo;
    }

    public String getItemType() {
        return itemType;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public String getName() {
        return name;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getPipUrl() {
        return pipUrl;
    }

    public Boolean getOnlineSellable() {
        return onlineSellable;
    }

    public RetailItemCommunication getRetailItemComm() {
        return retailItemComm;
    }

    public String getTypeName() {
        return typeName;
    }


    public boolean isApiSuccessFailed() {
        return isApiSuccessFailed;
    }

    public boolean isProductAddedInWishlist() {
        return isProductAddedInWishlist;
    }

    public boolean isShowBouncingBallAnimation() {
        return showBouncingBallAnimation;
    }


    /**
     * The setter name drops the field's is prefix, pairing with the getter isApiSuccessFailed.
     */
    public void setApiSuccessFailed(boolean apiSuccessFailed) {
        isApiSuccessFailed = apiSuccessFailed;
    }

    public void setProductAddedInWishlist(boolean productAddedInWishlist) {
        isProductAddedInWishlist = productAddedInWishlist;
    }

    public void setShowBouncingBallAnimation(boolean showBouncingBallAnimation) {
        this.showBouncingBallAnimation = showBouncingBallAnimation;
    }

    public void setRetailItemComm(RetailItemCommunication retailItemComm) {
        this.retailItemComm = retailItemComm;
    }



    public void setAvailableInMoreOptions(Boolean availableInMoreOptions) {
        this.availableInMoreOptions = availableInMoreOptions;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemMeasureReferenceText(String itemMeasureReferenceText) {
        this.itemMeasureReferenceText = itemMeasureReferenceText;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setOnlineSellable(Boolean onlineSellable) {
        this.onlineSellable = onlineSellable;
    }

    public void setPipUrl(String pipUrl) {
        this.pipUrl = pipUrl;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
