/*
 * Maps a non-null value, plus an optional property, to a ConvertedValue.
 */
package app.converter

import kotlin.reflect.KProperty

import w9.ConvertedValue

interface PropertyConverter {
    fun findConverter(value: Any, prop: KProperty<*>? = null): ConvertedValue
}
