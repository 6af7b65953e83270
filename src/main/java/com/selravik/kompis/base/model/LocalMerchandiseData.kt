/*
 * Carries one merchandise item as a Serializable data class; only the three Boolean flags are var,
 * default to false, and count in equals and hashCode, so flipping one changes equality.
 */
package com.selravik.kompis.base.model

import com.selravik.kompis.base.products.model.RetailItemCommunication
import java.io.Serializable

data class LocalMerchandiseData(
    val articleType : String,
    val categoryId : String,
    val itemId : String,
    val oldPrice : String,
    val productName : String,
    val productType : String,
    val retailItemComm : RetailItemCommunication?,
    val score : Float,
    val type : String,
    var isProductAddedInWishlist: Boolean = false,
    var showBouncingBallAnimation: Boolean = false,
    var isApiSuccessFailed : Boolean = false
) : Serializable
