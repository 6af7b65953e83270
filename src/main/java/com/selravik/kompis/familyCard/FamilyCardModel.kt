/*
 * Serializable response body returned by the family card request.
 */
package com.selravik.kompis.familyCard

import java.io.Serializable

data class FamilyCardModel(
    var status: Int,
    var message: String,
    var mobileno:String,
    var familycardno:String
):Serializable
