/*
 * Passes the family card lookup to FamilyRepo and returns the repository's shared LiveData, not
 * one scoped to this view model.
 */
package com.selravik.kompis.familyCard

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.selravik.kompis.util.Event
import com.selravik.kompis.util.Resource

class FamilyCardViewModel : ViewModel() {
    fun fetchFromFamilyCardApi(phone: String): LiveData<Event<Resource<FamilyCardModel>>> {
        return FamilyRepo.fetchFamilyCard(phone)
    }

}
