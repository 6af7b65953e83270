/*
 * Holds a user's id, phone number and family card number together.
 */
package com.selravik.kompis.familyCard

data class FamilyDataModel(val userId: String, val phone: String, val familyNum: String)
