/*
 * Wraps one Gson instance so callers can serialize and parse values against an explicit reflected
 * Type, which keeps the element type of generic lists.
 */
package com.valvirex.velmedex.framework.room.converters

import com.google.gson.Gson
import java.lang.reflect.Type

class GsonConverter {
    private val gson = Gson()

    fun <T> toJson(entity: T, type: Type): String {
        return gson.toJson(entity, type)
    }

    fun <T> fromJson(data: String, type: Type): T {
        return gson.fromJson(data, type)
    }
}
