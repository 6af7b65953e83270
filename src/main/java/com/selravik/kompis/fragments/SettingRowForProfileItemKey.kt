/*
 * Adapts a key function of (index, item) to take only an index, e.g. index 1 gives key(1,
 * items[1]).
 */
package com.selravik.kompis.fragments

class SettingRowForProfileItemKey(private val key: Function2<Int, Any?, Any>, private val items: List<*>) :
    Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
