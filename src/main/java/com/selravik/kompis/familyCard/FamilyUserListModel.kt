/*
 * Wraps a mutable list of family members' id, phone and card data.
 */
package com.selravik.kompis.familyCard

data class FamilyUserListModel(var familyUserList: ArrayList<FamilyDataModel>)
