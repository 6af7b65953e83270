/*
 * Holds one product's ID, quantity and price, each as a String.
 */
package com.selravik.kompis.base.bloomreach

data class ProductListBloomModel(val product_id: String, val quantity: String, val price: String )
