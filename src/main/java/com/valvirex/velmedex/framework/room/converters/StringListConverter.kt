/*
 * Room converter that stores a list of strings as one JSON text column and reads it back; a null
 * column is read as an empty list.
 */
package com.valvirex.velmedex.framework.room.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class StringListConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromJson2(someObjectListString: String?): List<String> {
        if (someObjectListString == null) {
            return emptyList()
        }
        // The anonymous TypeToken subclass keeps the List<String> element type that erasure would
        // otherwise drop.
        val someObjectType: Type = StringListTypeToken().type
        return gson.fromJson(someObjectListString, someObjectType)
    }

    @TypeConverter
    fun toJson(someObjects: List<String>): String? {
        return gson.toJson(someObjects)
    }

    class StringListTypeToken : TypeToken<List<String?>?>()
}
