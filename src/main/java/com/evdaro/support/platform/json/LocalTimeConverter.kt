/*
 * Converts LocalTime to and from JSON strings in ISO local time form: hours and minutes, with
 * optional seconds and fraction on input.
 */
package com.evdaro.support.platform.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

class LocalTimeConverter : JsonAdapter<LocalTime>() {

    companion object {
        private val FORMATTER = DateTimeFormatter.ISO_LOCAL_TIME
    }

    override fun fromJson(reader: JsonReader): LocalTime? {
        return FORMATTER.parse(reader.nextString(), LocalTime.FROM)
    }

    override fun toJson(writer: JsonWriter, value: LocalTime?) {
        // Output always includes seconds and drops a zero fraction, so 9:30 is written as
        // "09:30:00" and half a second later as "09:30:00.5".
        writer.value(FORMATTER.format(value!!))
    }
}
