/*
 * Lets Room store a nullable List<Long> column as one JSON text value, encoding and decoding it
 * with the Json instance that HttpUtils.getJson returns.
 */
package cn.veltario.projectmanagement.entity

import androidx.room.TypeConverter
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class StringListConverters {
    @OptIn(ExperimentalSerializationApi::class)
    @TypeConverter
    fun objectToString(list: List<Long>?): String{
        return unnamed.HttpUtils.getJson().encodeToString(list)
    }

    @OptIn(ExperimentalSerializationApi::class)
    @TypeConverter
    fun stringToObject(value: String): List<Long>{
        // Throws an exception if the stored text is not a JSON array of longs.
        return unnamed.HttpUtils.getJson().decodeFromString(value)
    }
}
