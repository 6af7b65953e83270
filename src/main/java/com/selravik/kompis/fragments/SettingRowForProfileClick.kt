/*
 * Runs the ProfileFragment action for a settings row by its index.
 */
package com.selravik.kompis.fragments

class SettingRowForProfileClick(private val index: Int, private val profileFragment: ProfileFragment) :
    Function0<Unit> {
    override fun invoke() {
        // Only indices 0 to 4 act, e.g. 3 calls onTrackOrderClick; any other index is ignored.
        when (index) {
            0 -> profileFragment.openSettingsScreen()
            1 -> profileFragment.onIkeaFamilyOptionClick()
            2 -> profileFragment.onInformationClick()
            3 -> profileFragment.onTrackOrderClick()
            4 -> profileFragment.onBookAppointmentClick()
        }
    }
}
