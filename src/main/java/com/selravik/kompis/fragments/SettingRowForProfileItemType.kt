/*
 * Item-type function by index; it reads items[index] but always returns null.
 */
package com.selravik.kompis.fragments

class SettingRowForProfileItemType(private val items: List<*>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
